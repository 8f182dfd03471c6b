// Stands for the vendor-store install-referrer client's pieces: its log, details, state listener and the details' base.
package unnamed

import android.os.Bundle
import android.util.Log

object ReferrerLog {
    fun debug(message: String) { Log.d("GetAppsReferrerClient", message) }
    fun warn(message: String) { Log.w("GetAppsReferrerClient", message) }
}

abstract class BaseReferrerDetails

class ReferrerDetails(val bundle: Bundle) : BaseReferrerDetails()

interface ReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(code: Int)
    fun onGetAppsServiceDisconnected()
}
