/*
 * Runs a DownloadSource on the worker executor and relays its callbacks to the listeners on the
 * observer executor. Both executors default to running inline on the calling thread, and the
 * setters return this so they can be chained before subscribe.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/** Rx's Flowable.create over a [DownloadSource]: progress, then completion or an error, on the observe scheduler. */
class FlowFactory(private val source: DownloadSource) {
    private var worker = Executor { it.run() }
    private var observer = Executor { it.run() }

    fun subscribeOn(executor: Executor) = apply { worker = executor }

    fun observeOn(executor: Executor) = apply { observer = executor }

    /** Starts the download; running the returned Runnable disposes it. */
    fun subscribe(onComplete: Listener, onError: Listener, onProgress: Listener): Runnable {
        val emitter = ProgressSource.LineEmitter(object : ProgressSource.Observer {
            override fun onProgress(progress: Float) = observer.execute { onProgress.accept(progress) }
            override fun onError(error: Throwable) = observer.execute { onError.accept(error) }
            override fun onComplete() = observer.execute { onComplete.accept(Unit) }
        })
        worker.execute { source.download(emitter) }
        // Disposing only flags the emitter: callbacks already posted still run, and the source
        // must poll isDisposed to stop.
        return Runnable { emitter.dispose() }
    }
}

object Schedulers {
    @JvmField
    val IO: Executor = SchedulerProvider.background
}

object MainScheduler {
    private val main = Handler(Looper.getMainLooper())

    /**
     * Each call makes a new executor that posts to the main looper, so work runs later even when
     * called from the main thread.
     */
    @JvmStatic
    fun get() = Executor { main.post(it) }
}
