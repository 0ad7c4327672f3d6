/*
 * Starts continuations, and passes any failure thrown while starting to a continuation through
 * resumeWithException, which also rethrows it. startCoroutineWithReceiver first builds its
 * continuation from a block, a receiver and a continuation. The $default variant turns the mask
 * argument into a null callback.
 */
package coroutinestart;

import A5.A_2;
import A5.m_2;
import A5.n_2;

import E5.e_2;

import F5.b_2;

import O5.l_2;
import O5.p_2;

import f6.k_2;

public abstract class CoroutineStartKt {
    private static final void resumeWithException(e_2 continuation, Throwable th) {
        try {
            m_2.a_2 companion = m_2.b;
            continuation.i(m_2.b(n_2.a(th)));
            // Throwing again after the report means the failure reaches both the continuation and
            // the caller; the catch sends it through sneakyThrow so it can leave undeclared.
            throw th;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static final void startCoroutineAndResume(e_2 continuation, e_2 continuation2) {
        try {
            e_2 intercepted = b_2.c(continuation);
            m_2.a_2 companion = m_2.b;
            k_2.c(intercepted, m_2.b(A_2.a), null, 2, null);
        } catch (Throwable th) {
            resumeWithException(continuation2, th);
        }
    }

    public static final void startCoroutineWithReceiver(p_2 block, Object obj, e_2 continuation, l_2 function1) {
        try {
            e_2 intercepted = b_2.c(b_2.a(block, obj, continuation));
            m_2.a_2 companion = m_2.b;
            k_2.b(intercepted, m_2.b(A_2.a), function1);
        } catch (Throwable th) {
            resumeWithException(continuation, th);
        }
    }

    public static void startCoroutineWithReceiver$default(p_2 block, Object obj, e_2 continuation, l_2 function1, int i, Object obj2) {
        // Bit 4 of the mask marks function1 as left out: i = 4 passes null, and i = 0 keeps the
        // caller's function1.
        if ((i & 4) != 0) {
            function1 = null;
        }
        startCoroutineWithReceiver(block, obj, continuation, function1);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
