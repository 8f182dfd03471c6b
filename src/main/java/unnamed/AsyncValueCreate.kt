/*
 * Runs a value-producing block on a chosen executor and delivers its single result through a
 * CallbackObserver that can be disposed.
 */
package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Rx's Single.create: on subscribe, [source] runs on the subscribe scheduler and hands its value to the observer. */
class AsyncValueCreate<T>(private val source: (CallbackObserver<T>) -> Unit) {
    /**
     * By default runs inline on the subscribing thread.
     */
    private var scheduler = Executor { it.run() }

    fun subscribeOn(executor: Executor) = apply { scheduler = executor }

    /**
     * Ignores executor, so results arrive on whatever thread source calls the observer from.
     */
    fun observeOn(executor: Executor) = this

    fun subscribe(observer: CallbackObserver<T>) = scheduler.execute {
        try {
            source(observer)
        } catch (e: Exception) {
            observer.onError(e)
        }
    }
}

/** Hands one value or one failure on, unless disposed (run) first. */
class CallbackObserver<T>(private val success: (T) -> Any?, private val error: (Throwable) -> Any?) : Runnable {
    /**
     * Volatile because run may be called on one thread while the source delivers on another.
     */
    @Volatile
    var disposed = false

    fun onSuccess(value: T) {
        if (!disposed) success(value)
    }

    fun onError(e: Throwable) {
        if (!disposed) error(e)
    }

    /**
     * After this, later results are dropped; a callback already running is not stopped.
     */
    override fun run() {
        disposed = true
    }
}

object SchedulerProvider {
    @JvmField
    val background: Executor = Executors.newCachedThreadPool()
}
