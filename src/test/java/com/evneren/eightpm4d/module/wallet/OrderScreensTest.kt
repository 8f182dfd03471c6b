/*
 * Covers printing an order over Bluetooth, printing with Bluetooth unavailable, and
 * pull-to-refresh on the order history list. The print test fakes a bonded device with
 * ReceiptPrinter's name and address. It makes the first print tap request BLUETOOTH_CONNECT,
 * grants it and feeds the result back, then picks the device in the picker activity the screen
 * starts. After waiting for BetConfigStore from Koin to report a connection, it prints again and
 * compares what reached the fake printer's stream. The refresh test adds a backend order, drags
 * the refresh layout with synthetic touches and waits for the list to grow from one row to two.
 */
package com.evneren.eightpm4d.module.wallet

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import backend.Backend
import backend.History
import com.evneren.eightpm4d.R
import androidx.recyclerview.widget.RecyclerView
import com.evneren.eightpm4d.module.wallet.ui.activity.HistoryActivity
import com.evneren.eightpm4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.eightpm4d.server.response.HistoryData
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
import unnamed.CallbackObserver
import unnamed.HistoryListFragment
import unnamed.JsonParser
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class OrderScreensTest {
    @Before
    fun setUp() = signInOnBackend()

    @After
    fun tearDown() = Backend.stop()

    /**
     * Converts the first order row into HistoryData through a gson round trip, and throws if no
     * order is seeded.
     */
    private fun order() = JsonParser.gson().fromJson(JsonParser.gson().toJson(History.rows.first { it["history_type"] == "order" }), HistoryData::class.java)

    @Test
    fun printAsksForBluetoothThenPrintsOnThePickedPrinter() {
        // The ReceiptPrinter instance is used as the socket's output stream, and its received
        // buffer collects the printed text.
        val printer = ReceiptPrinter()
        val device = ShadowBluetoothDevice.newInstance(ReceiptPrinter.ADDRESS).also { shadowOf(it).setName(ReceiptPrinter.NAME) }
        // The adapter is turned on and reports the fake device as bonded, which gives the picker
        // one entry.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).apply { setEnabled(true); setBondedDevices(setOf(device)) }
        val a = Robolectric.buildActivity(OrderDetailActivity::class.java, Intent().putExtra("OBJECT", order())).setup().get()
        val print = a.findViewById<View>(R.id.printerImageView)!!
        print.performClick()
        // Permission is not granted yet, so the first tap only requests BLUETOOTH_CONNECT and
        // prints nothing.
        waitFor { shadowOf(a).lastRequestedPermission?.requestedPermissions?.toList() == listOf(Manifest.permission.BLUETOOTH_CONNECT) }

        // The grant has to come before the result callback, since the screen then goes on to use
        // Bluetooth.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(device.createRfcommSocketToServiceRecord(UUID.randomUUID())).setOutputStream(printer)
        // The grant result 0 is PackageManager.PERMISSION_GRANTED.
        a.onRequestPermissionsResult(1, arrayOf(Manifest.permission.BLUETOOTH_CONNECT), intArrayOf(0))
        var picker: Intent? = null
        waitFor { shadowOf(a).nextStartedActivity?.also { picker = it } != null }
        // The picker class is loaded by name from the captured intent and cast unchecked, because
        // only the started intent is available here.
        val p = Robolectric.buildActivity(Class.forName(picker!!.component!!.className) as Class<android.app.Activity>, picker).setup().get()
        (p.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ListView).performItemClick(null, 0, 0)
        waitFor { GlobalContext.get().get<BetConfigStore>().isConnected }

        print.performClick()
        // The received buffer should hold the two bet lines followed by four newlines.
        waitFor { printer.received.toString() == "1234 B1 S1\n5678 B2\n\n\n\n" }
        // Closes the store's connection at the end of the test, with empty success and error
        // callbacks.
        GlobalContext.get().get<BetConfigStore>().closeConnection(CallbackObserver({}, {}))
    }

    @Test
    fun printWithBluetoothOffAsksToTurnItOn() {
        // Permission is granted up front so the tap goes past the permission step. The adapter is
        // left unset here, and the screen is expected to show the turn-on-Bluetooth snackbar.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val a = Robolectric.buildActivity(OrderDetailActivity::class.java, Intent().putExtra("OBJECT", order())).setup().get()
        a.findViewById<View>(R.id.printerImageView)!!.performClick()
        waitFor { a.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)?.text == a.getString(R.string.please_turn_on_bluetooth) }
    }

    @Test
    fun pullingTheOrderHistoryListsANewOrder() {
        val a = Robolectric.buildActivity(HistoryActivity::class.java, Intent().putExtra("OPEN_TYPE", "HISTORY_ORDER")).setup().get()
        // Yields null until a list page is resumed and has an adapter, which keeps waitFor
        // polling.
        fun rows() = (a.supportFragmentManager.fragments.filterIsInstance<HistoryListFragment>().firstOrNull { it.isResumed }?.view as RecyclerView?)?.adapter?.itemCount
        waitFor { rows() == 1 }
        // The new row is added only on the backend, so the list can show it only after a refresh
        // reloads.
        History.add(1, "order", mapOf("order_id" to "ORD1002", "status" to "active"))
        val pull = a.findViewById<View>(R.id.historyRefreshLayout)!!
        // Sends a drag at x 10: down at y 0, moves to y 300 and then y 3000, and up at y 3000. The
        // long pull is what triggers the refresh.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_MOVE to 3000f, MotionEvent.ACTION_UP to 3000f)
            .forEach { pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, it.first, 10f, it.second, 0)) }
        waitFor { rows() == 2 }
    }
}
