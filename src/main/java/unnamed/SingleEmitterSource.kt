/*
 * Defines an observer for one result or one failure. The emitter delivers a failure to that
 * observer at most once, using an atomic swap to DISPOSED as its guard.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

interface SingleObserver<T> {
    fun onSuccess(value: T)

    fun onError(error: Throwable)
}

typealias Disposer = Disposable

enum class DisposableState : Disposable {
    DISPOSED;

    override fun dispose() {}

    override fun isDisposed() = true
}

object SingleEmitterSource {
    /** Hands one result to [downstream]; holds the resource to dispose, or DISPOSED once done. */
    class Emitter<T>(val downstream: SingleObserver<T>) : AtomicReference<Any?>(), RemoteConfigLoader.Callback {
        override fun onError(e: Exception) {
            // getAndSet checks and marks in one step, so of repeated or racing onError calls only
            // the first reaches downstream.
            if (getAndSet(DisposableState.DISPOSED) !== DisposableState.DISPOSED) downstream.onError(e)
        }
    }
}
