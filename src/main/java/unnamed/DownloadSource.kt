/*
 * A DownloadSource is handed a LineEmitter, which forwards progress and errors to its Observer.
 * Disposing only raises a flag, so a source stops only if it polls isDisposed; an error also
 * raises that flag.
 */
package unnamed

/** Work that downloads a file, reporting through [ProgressSource.LineEmitter]. */
interface DownloadSource {
    fun download(e: ProgressSource.LineEmitter)
}

/** A download's stream: progress fractions 0..1, then completion or an error. */
class ProgressSource {
    interface Observer {
        fun onProgress(progress: Float)
        fun onError(error: Throwable)
        fun onComplete()
    }

    class LineEmitter(@JvmField val observer: Observer) {
        /**
         * Volatile, so a dispose made on one thread is seen by a source polling on another.
         */
        @Volatile
        private var disposed = false

        fun isDisposed() = disposed

        fun dispose() {
            disposed = true
        }

        fun onProgress(progress: Float) = observer.onProgress(progress)

        fun onError(error: Throwable) {
            observer.onError(error)
            dispose()
        }
    }
}

object Disposables {
    @JvmStatic
    fun dispose(e: ProgressSource.LineEmitter) = e.dispose()
}

class DownloadConfig(@JvmField val storage: StorageHelper)
