/*
 * Holds a connection to a bound referrer service and reads install referrer details for this app's
 * package. connectionState is 0 at start, after a disconnect and after a remote failure; it is 2
 * once the inner connection receives the service and 3 after release. isConnected requires state 2
 * together with both the service and the connection. The inner ServiceConnection writes the outer
 * client's fields and then notifies its listener.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException

class ReferrerClient(context: Context) : RemoteSession() {
    companion object

    /**
     * The application context is kept, not the caller's, and it is used both to unbind and to
     * supply the package name.
     */
    val appContext: Context

    var connectionState: Int

    var serviceConnection: ReferrerServiceConnection? = null

    var referrerService: ReferrerService? = null

    init {
        this.appContext = context.getApplicationContext()
        this.connectionState = 0
    }

    /**
     * Calling this twice is harmless. The state becomes 3 at once, and the second call finds no
     * connection left to unbind.
     */
    override fun release() {
        this.connectionState = 3
        if (this.serviceConnection != null) {
            ReferrerLog.debug("Unbinding from service.")
            val connection = this.serviceConnection
            this.appContext.unbindService(connection!!)
            this.serviceConnection = null
        }
        this.referrerService = null
    }

    override fun isConnected(): Boolean {
        if (this.connectionState == 2 && referrerService != null && serviceConnection != null) {
            return true
        }
        return false
    }

    @Throws(RemoteException::class)
    override fun getInstallReferrer(): ReferrerDetails {
        if (this.isConnected()) {
            // The query sends this app's package name under "package_name".
            val queryExtraParams = Bundle().apply { this.putString("package_name", appContext.getPackageName()) }
            try {
                val referrerBundle = referrerService!!.getInstallReferrer(queryExtraParams)
                return ReferrerDetails(referrerBundle!!)
            } catch (e: RemoteException) {
                ReferrerLog.warn("RemoteException getting GetApps referrer information")
                // After a remote failure the state drops to 0, so isConnected is false until the
                // service connects again. The exception is then rethrown.
                this.connectionState = 0
                throw e
            }
        }
        ErrorUtils.illegalState("Service not connected. Please start a connection before using the service.")
        return null!!
    }

    inner class ReferrerServiceConnection(val listener: ReferrerStateListener) : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            ReferrerLog.debug("GetApps Referrer service connected.")
            // queryLocalInterface returns an object only when the service lives in the same
            // process. Otherwise a proxy wraps the binder.
            val rawService = service.queryLocalInterface("com.miui.referrer.IGetAppsReferrerService")
            // Use the local implementation when present, otherwise talk to the binder through a proxy.
            val referrer: ReferrerService = if (rawService != null && rawService is ReferrerService) rawService else ReferrerService.Stub.InstallReferrerProxy(service)
            val client = this@ReferrerClient
            client.referrerService = referrer
            // The service and state are set before the listener runs, so the listener can call
            // getInstallReferrer right away.
            client.connectionState = 2
            this.listener.onGetAppsReferrerSetupFinished(0)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            ReferrerLog.warn("GetApps Referrer service disconnected.")
            val client = this@ReferrerClient
            // The connection object is kept while the service is cleared, so isConnected turns
            // false before the listener hears about it.
            client.referrerService = null
            client.connectionState = 0
            this.listener.onGetAppsServiceDisconnected()
        }
    }

}
