/*
 * Robolectric tests for branches that span several parts: the deposit notice, Bluetooth printer
 * replies on the order screen, and a remote config fetch. Each runs signed in against a backend
 * that is stopped after the test. The printer test builds a bonded shadow device whose socket
 * writes to a ReceiptPrinter and goes through the picker activity the order screen starts. It then
 * waits for the BetConfigStore from Koin to connect before feeding a reply into the socket. The
 * remote config test wires a fetch handler and a CallbackDispatcher7 with DirectExecutor and waits
 * for the SingleObserver to receive a value.
 */
package misc

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import backend.Backend
import backend.History
import backend.Wallet
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.module.wallet.ui.activity.DepositActivity
import com.evneren.eightpm4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.eightpm4d.server.response.HistoryData
import com.google.android.gms.tasks.Tasks
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import printer.ReceiptPrinter
import testing.signInOnBackend
import testing.waitFor
import unnamed.BetConfigStore
import unnamed.CallbackDispatcher7
import unnamed.CallbackObserver
import unnamed.DirectExecutor
import unnamed.JsonParser
import unnamed.RemoteConfig
import unnamed.SingleEmitterSource
import unnamed.SingleObserver
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class JoinedBranchesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = signInOnBackend()

    @After
    fun tearDown() = Backend.stop()

    @Test
    fun depositHidesAnEmptyNotice() {
        // The backend notice is saved and restored in finally, so later tests see the original
        // value even if this one fails.
        val notice = Wallet.notice
        Wallet.notice = ""
        try {
            val a = Robolectric.buildActivity(DepositActivity::class.java, Intent()).setup().get()
            // With an empty notice, the deposit screen must hide the notice view.
            waitFor { a.findViewById<View>(R.id.noticeTextView)!!.visibility == View.GONE }
        } finally {
            Wallet.notice = notice
        }
    }

    @Test
    fun printerReplyShowsOnTheOrderScreen() {
        // A device with ReceiptPrinter's address and name is made bonded on an enabled adapter,
        // and BLUETOOTH_CONNECT is granted.
        val device = ShadowBluetoothDevice.newInstance(ReceiptPrinter.ADDRESS).also { shadowOf(it).setName(ReceiptPrinter.NAME) }
        shadowOf(BluetoothAdapter.getDefaultAdapter()).apply { setEnabled(true); setBondedDevices(setOf(device)) }
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        // ReceiptPrinter is set as the socket's output stream, so whatever the app writes to the
        // socket reaches it.
        val socket = shadowOf(device.createRfcommSocketToServiceRecord(UUID.randomUUID())).apply { setOutputStream(ReceiptPrinter()) }
        // An order row from the backend history goes through a JSON round trip to become
        // HistoryData and is passed as OBJECT.
        val order = JsonParser.gson().fromJson(JsonParser.gson().toJson(History.rows.first { it["history_type"] == "order" }), HistoryData::class.java)
        val a = Robolectric.buildActivity(OrderDetailActivity::class.java, Intent().putExtra("OBJECT", order)).setup().get()
        a.findViewById<View>(R.id.printerImageView)!!.performClick()
        var picker: Intent? = null
        // The printer icon starts a picker activity. Its intent is captured, and that activity is
        // then built from it so its list can be tapped.
        waitFor { shadowOf(a).nextStartedActivity?.also { picker = it } != null }
        val p = Robolectric.buildActivity(Class.forName(picker!!.component!!.className) as Class<android.app.Activity>, picker).setup().get()
        (p.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ListView).performItemClick(null, 0, 0)
        val store = GlobalContext.get().get<BetConfigStore>()
        waitFor { store.isConnected }

        // Bytes written to the socket's input feeder are read by the app as a printer reply. The
        // line Paper low must appear as snackbar text on the order screen.
        socket.inputStreamFeeder.write("Paper low\n".toByteArray())
        waitFor { a.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)?.text == "Paper low" }
        // Closes the printer connection with empty callbacks.
        store.closeConnection(CallbackObserver({}, {}))
    }

    @Test
    fun remoteConfigFetchHandsTheActivationToItsSingle() {
        var result: Any? = null
        // The observer stores either the value or the error, so result stays null until the
        // emitter is called.
        val emitter = SingleEmitterSource.Emitter(object : SingleObserver<Any?> {
            override fun onSuccess(value: Any?) { result = value }
            override fun onError(error: Throwable) { result = error }
        })
        val settings = RemoteConfig.Settings(app.getSharedPreferences("rc", 0))
        // The fetch supplier returns an already completed Task with a null result, and both the
        // handler and the config use DirectExecutor.INSTANCE.
        val config = RemoteConfig(RemoteConfig.FetchHandler(settings, emptyMap(), { Tasks.forResult(null) }, DirectExecutor.INSTANCE), DirectExecutor.INSTANCE)
        CallbackDispatcher7(config, 0).fetchRemoteConfig(emitter)
        waitFor { result != null }
        // The single must receive false from the fetch, not an error.
        assertEquals(false, result)
    }
}
