/*
 * Runs a two-argument block with a receiver and a continuation, using b_2.d for plain blocks and a
 * direct p call after K_2.d for a_2 instances. startSuspendBlock reports the outcome to the
 * continuation. runSuspendBlock and runSuspendBlockWithTimeout return the outcome instead: they
 * first pass it through the scope coroutine's y0 and then unbox it with B0_2.h. Both return
 * b_2.e() when the start yields that object or y0 yields B0_2.b.
 */
package coroutinestart;

import A5.m_2;
import A5.n_2;

import E5.e_2;
import E5.i_2;

import F5.b_2;

import G5.a_2;
import G5.h_2;

import O5.p_2;

import P5.K_2;

import a6.B0_2;
import a6.z_2;

import f6.B_2;
import f6.J_2;

import kotlinx.coroutines.TimeoutCancellationException;

public abstract class SuspendBlocksKt {
    public static final void startSuspendBlock(p_2 block, Object obj, e_2 continuation) {
        e_2 probeCoroutineCreated = h_2.a(continuation);
        Object result;
        try {
            i_2 context = continuation.getContext();
            // The value J_2.c returns is kept so the finally block can hand it back to J_2.a with
            // the same context, even when the block throws.
            Object invoke = J_2.c(context, null);
            try {
                if (!(block instanceof a_2)) {
                    result = b_2.d(block, obj, probeCoroutineCreated);
                } else {
                    result = ((p_2) K_2.d(block, 2)).p(obj, probeCoroutineCreated);
                }
            } finally {
                J_2.a(context, invoke);
            }
        } catch (Throwable th) {
            m_2.a_2 companion2 = m_2.b;
            probeCoroutineCreated.i(m_2.b(n_2.a(th)));
            return;
        }
        // When the block returns the object from b_2.e(), the continuation is not called here; any
        // other value is passed on wrapped by m_2.b.
        if (result != b_2.e()) {
            probeCoroutineCreated.i(m_2.b(result));
        }
    }

    public static final Object runSuspendBlock(B_2 scopeCoroutine, Object obj, p_2 block) {
        try {
            Object startCoroutineUninterceptedOrReturn;
            try {
                if (!(block instanceof a_2)) {
                    startCoroutineUninterceptedOrReturn = b_2.d(block, obj, scopeCoroutine);
                } else {
                    startCoroutineUninterceptedOrReturn = ((p_2) K_2.d(block, 2)).p(obj, scopeCoroutine);
                }
            } catch (Throwable th) {
                // Wrapping the throwable in a z_2 sends it through y0 like any other result,
                // before any rethrow.
                startCoroutineUninterceptedOrReturn = new z_2(th, false, 2, null);
            }
            if (startCoroutineUninterceptedOrReturn == b_2.e()) {
                return b_2.e();
            }
            Object state = scopeCoroutine.y0(startCoroutineUninterceptedOrReturn);
            if (state == B0_2.b) {
                return b_2.e();
            }
            if (state instanceof z_2) {
                // A z_2 state holds a throwable in its a field, which is thrown here; the outer
                // catch lets it leave undeclared.
                throw ((z_2) state).a;
            }
            Object unboxState = B0_2.h(state);
            return unboxState;
        } catch (Throwable th2) {
            throw sneakyThrow(th2);
        }
    }

    public static final Object runSuspendBlockWithTimeout(B_2 scopeCoroutine, Object obj, p_2 block) {
        Object obj2;
        try {
            Object startCoroutineUninterceptedOrReturn;
            try {
                if (!(block instanceof a_2)) {
                    startCoroutineUninterceptedOrReturn = b_2.d(block, obj, scopeCoroutine);
                } else {
                    startCoroutineUninterceptedOrReturn = ((p_2) K_2.d(block, 2)).p(obj, scopeCoroutine);
                }
            } catch (Throwable th) {
                startCoroutineUninterceptedOrReturn = new z_2(th, false, 2, null);
            }
            if (startCoroutineUninterceptedOrReturn == b_2.e()) {
                obj2 = b_2.e();
            } else {
                Object state = scopeCoroutine.y0(startCoroutineUninterceptedOrReturn);
                if (state == B0_2.b) {
                    obj2 = b_2.e();
                } else {
                    if (state instanceof z_2) {
                        Throwable th2 = ((z_2) state).a;
                        // Only a timeout of this very coroutine is swallowed; anything else propagates.
                        if (!(th2 instanceof TimeoutCancellationException) || ((TimeoutCancellationException) th2).coroutine != scopeCoroutine) {
                            throw th2;
                        } else if (startCoroutineUninterceptedOrReturn instanceof z_2) {
                            throw ((z_2) startCoroutineUninterceptedOrReturn).a;
                        }
                        obj2 = startCoroutineUninterceptedOrReturn;
                    } else {
                        obj2 = B0_2.h(state);
                    }
                }
            }
            return obj2;
        } catch (Throwable th3) {
            throw sneakyThrow(th3);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
