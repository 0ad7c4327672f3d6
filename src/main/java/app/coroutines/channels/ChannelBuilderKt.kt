/*
 * Builds producer coroutines that write into a channel and hand the caller the reading end, and
 * lets a producer suspend until that channel closes. startCoroutine creates a Channel with the
 * given capacity and overflow policy, then wraps it in a ProducerCoroutine under the scope's
 * combined context. It starts that coroutine and returns it as the ReceiveChannel. launch passes
 * fixed arguments into startCoroutine: SUSPEND overflow, default start and no completion handler.
 */
package app.coroutines.channels

import app.coroutines.CoroutineScope
import app.coroutines.CoroutineStart
import app.coroutines.Job
import app.coroutines.newCoroutineContext
import app.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

public suspend fun ProducerScope<*>.awaitClose(block: () -> Unit): Unit {
    val selfCoroutine: Job? = coroutineContext[Job]
    // The identity check means awaitClose only works when the current Job is this producer itself,
    // so a call from a nested coroutine throws.
    if (selfCoroutine !== this)
        throw IllegalStateException("awaitClose() can only be invoked from the producer context")
    try {
        // Suspends until the channel's close handler resumes it, or until cancellation ends the
        // wait.
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose { cont.resume(Unit) }
        }
    } finally {
        // Running block in finally means cleanup happens on a normal close and on cancellation
        // alike.
        block()
    }
}

public fun <T> launch(
    scope: CoroutineScope,
    context: CoroutineContext,
    capacity: Int,
    block: suspend ProducerScope<T>.() -> Unit
): ReceiveChannel<T> = scope.startCoroutine(
    context = context,
    capacity = capacity,
    onBufferOverflow = BufferOverflow.SUSPEND,
    start = CoroutineStart.DEFAULT,
    onCompletion = null,
    block = block
)

public fun <T> CoroutineScope.startCoroutine(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onCompletion: ((Throwable?) -> Unit)? = null,
    block: suspend ProducerScope<T>.() -> Unit
): ReceiveChannel<T> {
    val channel: Channel<T> = Channel(capacity, onBufferOverflow)
    val newContext: CoroutineContext = newCoroutineContext(context)
    val coroutine: ProducerCoroutine<T> = ProducerCoroutine(newContext, channel)
    // The completion handler is attached before start, so it is in place before the block can run.
    if (onCompletion != null) {
        coroutine.invokeOnCompletion(onCompletion)
    }
    coroutine.start(start, coroutine, block)
    return coroutine
}
