/*
 * Suspends a producer coroutine until its channel closes, then runs onClose. onClose also runs
 * when cancellation or failure ends the wait, and that error is then rethrown.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

object ChannelAwaitClose {
        @JvmStatic
        suspend fun awaitClose2(channel: ProducerScope<*>, onClose: () -> Unit) {
            // Only the producer coroutine itself may wait here; from any other Job an
            // IllegalStateException is thrown and onClose never runs.
            if (coroutineContext[Job] === channel) {
                try {
                    // Suspend until the channel is closed
                    suspendCancellableCoroutine<Unit> { continuation ->
                        channel.invokeOnClose { continuation.resume(Unit) }
                    }
                } catch (code: Throwable) {
                    onClose.invoke()
                    throw code
                }
                onClose.invoke()
            } else {
                throw IllegalStateException("awaitClose() can only be invoked from the producer context")
            }
        }
    }
