/*
 * Named interfaces over Kotlin function and continuation types, a shared ReflectionFactory, and
 * two coroutine helpers: one turns a raw resumeWith value into its failure, and the other routes a
 * continuation through its dispatcher.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.jvm.internal.ReflectionFactory

interface TriFunction<in P1, in P2, in P3, out R> : Function3<P1, P2, P3, R>

interface ReadOnlyMarker : kotlin.jvm.internal.markers.KMappedMarker

object Reflection {
    @JvmField
    val factory = ReflectionFactory()
}

interface Resumable<in T> : Continuation<T>

interface ResumeTarget : Continuation<Any?> {
    fun resume(value: Any?) = resumeWith(Result.success(value))
}

class Outcome {
    companion object {
        /** [value] is a Result as resumeWith hands it on, unboxed: wrapped back, it tells its failure. */
        @JvmStatic
        fun exceptionOrNull(value: Any?): Throwable? = Result.success(value).exceptionOrNull()
    }
}

object CoroutineIntrinsics {
    // The continuation as its interceptor wraps it, so that resuming goes through the dispatcher.
    @JvmStatic
    fun <T> intercepted(task: Resumable<T>): Resumable<T> {
        // With no interceptor in the context, the task itself is returned; otherwise a wrapper
        // delegates every call to the intercepted continuation.
        val intercepted = task.context[ContinuationInterceptor]?.interceptContinuation(task) ?: return task
        return object : Resumable<T>, Continuation<T> by intercepted {}
    }
}
