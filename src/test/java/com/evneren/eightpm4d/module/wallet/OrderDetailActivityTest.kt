/*
 * Checks the order detail screen built from the first order row that the backend's History holds.
 * open() converts that row into HistoryData, passes it as the OBJECT extra and idles the looper.
 * The tests then read the bound views, fire the share, cancel and reorder menu items, and tap the
 * bet script card. The expected id ORD1001 and the two-line bet text come from that seeded order
 * row.
 */
package com.evneren.eightpm4d.module.wallet

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.History
import backend.Store
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.common.view.CustomTextView
import com.evneren.eightpm4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.eightpm4d.server.response.HistoryData
import com.evneren.eightpm4d.server.response.ReBetCover
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.JsonParser
import unnamed.PreferenceRepository
import java.time.Duration
import testing.signInOnBackend
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class OrderDetailActivityTest {
    @Before
    fun setUp() = signInOnBackend()

    @After
    fun tearDown() = Backend.stop()

    private fun open(): OrderDetailActivity {
        // first throws NoSuchElementException if no order row is seeded.
        val row = History.rows.first { it["history_type"] == "order" }
        // The row map is written to JSON and read back with the same gson, which turns the map's
        // keys into HistoryData fields.
        val order = JsonParser.gson().fromJson(JsonParser.gson().toJson(row), HistoryData::class.java)
        val a = Robolectric.buildActivity(OrderDetailActivity::class.java, Intent().putExtra("OBJECT", order)).setup().get()
        // Idling runs any binding posted during setup before the tests read views.
        shadowOf(Looper.getMainLooper()).idle()
        return a
    }

    @Test
    fun showsTheOrderIdPoolImagesAndBetText() {
        val a = open()
        assertEquals("ORD1001", a.findViewById<CustomTextView>(R.id.orderIdTextView)!!.textValue)
        assertEquals(2, a.findViewById<RecyclerView>(R.id.poolRecyclerView)!!.adapter!!.itemCount)
        assertEquals("1234 B1 S1\n5678 B2", a.findViewById<TextView>(R.id.betScriptTextView)!!.text.toString())
    }

    @Test
    fun shareSendsTheBetText() {
        val a = open()
        shadowOf(a).clickMenuItem(R.id.actionShare)
        // The started activity is a chooser, so the actual send intent is read from its
        // EXTRA_INTENT extra.
        val sent = shadowOf(a).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("1234 B1 S1\n5678 B2", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun cancelAsksThenCancelsTheOrderAndHidesCancel() {
        val a = open()
        shadowOf(a).clickMenuItem(R.id.actionCancel)
        // Idling lets the confirmation dialog show before its positive button is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The cancel is confirmed on the backend side by polling the row's status until it reads
        // cancelled.
        waitFor { History.rows.first { it["history_type"] == "order" }["status"] == "cancelled" }
        // A fresh MenuBuilder is filled through onCreateOptionsMenu so that the cancel item's
        // current visibility can be read. The wait covers the screen picking up the new status.
        val menu = MenuBuilder(a).also { a.onCreateOptionsMenu(it) }
        waitFor { !menu.findItem(R.id.actionCancel).isVisible }
    }

    @Test
    fun tappingTheBetScriptCopiesIt() {
        val a = open()
        a.findViewById<android.view.View>(R.id.betScriptCardView)!!.performClick()
        val clip = a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        waitFor { clip.primaryClip?.getItemAt(0)?.text == "1234 B1 S1\n5678 B2" }
    }

    @Test
    fun reorderOpensTheBetAgainWithTheOrder() {
        val a = open()
        shadowOf(a).clickMenuItem(R.id.actionReorder)
        // The reorder intent must name BetOneActivity and carry a ReBetCover whose orderId is the
        // opened order's id.
        waitFor { shadowOf(a).nextStartedActivity?.also {
            assertTrue(it.component!!.className.endsWith("BetOneActivity"))
            assertEquals("ORD1001", it.getParcelableExtra<ReBetCover>("OBJECT")!!.orderId)
        } != null }
    }
}
