package unnamed

import android.os.RemoteException

/**
 * An abstract handle to a remote connection. getInstallReferrer may throw RemoteException.
 */
public abstract class RemoteSession {

    @Throws(RemoteException::class)
    public abstract fun getInstallReferrer(): BaseReferrerDetails

    public abstract fun isConnected(): Boolean

    public abstract fun release()

    companion object
}
