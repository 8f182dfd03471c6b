/*
 * A view model holding the state of an app-update download as subjects: the offered version, the
 * hold, running, downloading and downloaded flags, the progress and offset, the file to install,
 * and integer message and error events. It has no logic of its own, so other code sets and reads
 * every field.
 */
package unnamed

import java.io.File
import com.evneren.eightpm4d.server.response.AppVersionCover
import android.app.Application

class SkipUpdateHandler(application: Application) : BaseViewModel(application) {
    val holdState = ValueSubject<Boolean>()
    val runningState = ValueSubject<Boolean>()
    val offsetState = ValueSubject<Float>()
    @JvmField
    val message = EventEmitter<Int>()
    @JvmField
    val downloading = ValueSubject(false)
    @JvmField
    val progress = ValueSubject(0f)
    @JvmField
    val appVersion = ValueSubject<AppVersionCover>()
    @JvmField
    val storageHelper = StorageHelper
    @JvmField
    val downloaded = ValueSubject(false)
    @JvmField
    val installFile = EventEmitter<File>()
    @JvmField
    val errorMessage = EventEmitter<Int>()
}
