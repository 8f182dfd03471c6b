// Stands for the vendor-store install-referrer client's pieces: its log, details, state listener and base channel.
package unnamed

import android.os.Bundle
import android.util.Log

object ReferrerLog {
    fun debug(message: String) { Log.d("GetAppsReferrerClient", message) }
    fun warn(message: String) { Log.w("GetAppsReferrerClient", message) }
}

abstract class RemoteChannel

class ReferrerDetails(val bundle: Bundle) : RemoteChannel()

interface ReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(code: Int)
    fun onGetAppsServiceDisconnected()
}
