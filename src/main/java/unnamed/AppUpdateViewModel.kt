/*
 * Holds the update flow's state: the download flag, the progress fraction, a status text resource,
 * the cover, and events for download finished and dismiss. onCleared disposes the DisposeBag, so
 * work tied to it stops with the view model.
 */
package unnamed

import android.app.Application
import com.evneren.eightpm4d.server.response.AppVersionCover

class AppUpdateViewModel(application: Application) : BaseViewModel(application) {
    val updateChecked = StateHolder<Boolean>(null)
    val isDownloading = ValueSubject(false)
    /**
     * Holds a string resource id, not the text itself.
     */
    val statusText = ValueSubject<Int>()
    val progress = ValueSubject(0f)
    val coverLiveData = ValueSubject<AppVersionCover>()
    val config = DownloadConfig(StorageHelper)
    val lifecycleDisposable = ValueSubject(DisposeBag())
    val downloadedEvent = EventEmitter<Unit>()
    /**
     * Throws if PreferenceRepository.instance is still null when this is read.
     */
    val preferences get() = PreferenceRepository.instance!!
    val dismissEvent = EventEmitter<Unit>()

    override fun onCleared() {
        lifecycleDisposable.value?.dispose()
        super.onCleared()
    }

    val forceUpdate = ValueSubject(false)
    val updateVersion = ValueSubject<String>()
}
