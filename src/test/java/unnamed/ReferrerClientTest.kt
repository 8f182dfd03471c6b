/*
 * Answers as the install-referrer service from a local Binder and checks ReferrerClient against
 * it. getInstallReferrer throws IllegalStateException before any connection, and connecting
 * reports setup code 0. A query returns ReferrerDetails built from the service's reply, and a
 * disconnect is reported and leaves the client disconnected.
 */
package unnamed

import android.content.ComponentName
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReferrerClientTest {

    @Test
    fun asksTheServiceOverItsBinder() {
        val service = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                data.enforceInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService")
                // A leading nonzero int marks a Bundle that follows, the usual AIDL layout for a
                // nullable Parcelable, which the reply below repeats.
                val asked = if (data.readInt() != 0) Bundle.CREATOR.createFromParcel(data) else null
                reply!!.writeNoException()
                reply.writeInt(1)
                // Echoing the package name and the transaction code lets the assertions see what
                // the client sent and which method code it used.
                Bundle().apply { putString("referrer", "for " + asked?.getString("package_name")); putInt("code", code) }.writeToParcel(reply, 0)
                return true
            }
        }
        val context = RuntimeEnvironment.getApplication()
        val client = ReferrerClient(context)
        assertThrows(IllegalStateException::class.java) { client.getInstallReferrer() }
        val states = mutableListOf<Int>()
        val connection = client.ReferrerServiceConnection(object : ReferrerStateListener {
            override fun onGetAppsReferrerSetupFinished(code: Int) { states += code }
            override fun onGetAppsServiceDisconnected() { states += -1 }
        })
        client.serviceConnection = connection
        connection.onServiceConnected(ComponentName("store", "referrer"), service)
        val details = client.getInstallReferrer() as ReferrerDetails
        assertEquals("for " + context.packageName, details.bundle.getString("referrer"))
        assertEquals(1, details.bundle.getInt("code"))
        connection.onServiceDisconnected(ComponentName("store", "referrer"))
        assertEquals(listOf(0, -1), states)
        assertFalse(client.isConnected())
    }
}
