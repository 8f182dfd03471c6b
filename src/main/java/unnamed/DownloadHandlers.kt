/*
 * Listeners for the outcome of an update download, each writing to the AppUpdateViewModel's
 * streams; kind is never read. Success and error both clear isDownloading, but only success sets
 * progress to full and fires downloadedEvent.
 */
package unnamed

import com.evneren.eightpm4d.R

/** The APK download finished: the file is ready to install. */
class DownloadSuccessHandler(private val vm: AppUpdateViewModel, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        vm.isDownloading.emit(false)
        vm.progress.emit(1f)
        vm.statusText.emit(R.string.download_completed)
        vm.downloadedEvent.emit(Unit)
    }
}

class DownloadErrorHandler(private val vm: AppUpdateViewModel, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        vm.isDownloading.emit(false)
        vm.statusText.emit(R.string.download_failed)
    }
}

class DownloadProgressHandler(private val vm: AppUpdateViewModel, private val kind: Int) : Listener {
    /**
     * The value must be a Float, or the cast throws ClassCastException.
     */
    override fun accept(value: Any?) = vm.progress.emit(value as Float)
}
