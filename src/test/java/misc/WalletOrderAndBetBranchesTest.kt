/*
 * Tests wallet, order-detail and bet-confirmation screens against the signed-in backend. The
 * wallet test taps the tab and then the withdraw button and reads the intent that was started. The
 * order test builds a HistoryData from the backend's own order row plus a remark and passes it in
 * the intent. The bet test starts a confirmation screen with two numbers, removes the first
 * through its confirm dialog and places the bet. It then checks that the backend recorded only the
 * number that remained.
 */
package misc

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.Backend
import backend.History
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.common.view.CustomTextView
import com.evneren.eightpm4d.module.main.ui.activity.MainActivity
import com.evneren.eightpm4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.eightpm4d.module.wallet.ui.activity.WithdrawActivity
import com.evneren.eightpm4d.server.response.HistoryData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.awaitCms
import testing.signInOnBackend
import testing.waitFor
import androidx.recyclerview.widget.RecyclerView
import com.evneren.eightpm4d.module.bet.ui.activity.BetOneConfirmationActivity
import com.evneren.eightpm4d.server.response.Pool
import org.robolectric.shadows.ShadowDialog
import unnamed.BetOneModel
import unnamed.BetParam
import unnamed.JsonParser
import unnamed.WalletFragment

@RunWith(RobolectricTestRunner::class)
class WalletOrderAndBetBranchesTest {
    @Before
    fun setUp() = signInOnBackend()

    @After
    fun tearDown() = Backend.stop()

    @Test
    fun walletTabWithdrawOpensWithdraw() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().awaitCms()
        main.binding.walletLayout.performClick()
        waitFor { main.supportFragmentManager.findFragmentById(R.id.fragmentContainerLayout) is WalletFragment }
        // Runs the pending fragment work so the wallet fragment's views exist before the withdraw
        // button is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.withdrawButton)!!.performClick()
        // nextStartedActivity returns the intent the click started without launching that
        // activity.
        assertEquals(WithdrawActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun orderDetailShowsBetDateAndRejectLog() {
        // Takes the first order-type row the backend holds and adds an admin_remark, which the
        // screen should show as the reject log.
        val row = History.rows.first { it["history_type"] == "order" } + ("admin_remark" to "Pool closed")
        // Serialising the map and parsing it again turns the row into HistoryData the way a server
        // reply would.
        val order = JsonParser.gson().fromJson(JsonParser.gson().toJson(row), HistoryData::class.java)
        val a = Robolectric.buildActivity(OrderDetailActivity::class.java, Intent().putExtra("OBJECT", order)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The bet date shown must be the row's bet_date string unchanged.
        assertEquals(row["bet_date"], a.findViewById<CustomTextView>(R.id.betDateTextView)!!.textValue)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.rejectLogLayout)!!.visibility)
        assertEquals("Pool closed", a.findViewById<TextView>(R.id.rejectLogText)!!.text.toString())
    }

    @Test
    fun tappingAConfirmationRowAsksThenLeavesThatNumberOutOfTheBet() {
        // The draw time is the current Unix time in seconds plus 3600, one hour ahead.
        val draw = (System.currentTimeMillis() / 1000 + 3600).toString()
        val a = Robolectric.buildActivity(BetOneConfirmationActivity::class.java, Intent().putExtra("OBJECT", BetParam(listOf(Pool("M", draw, null)),
            "normal", "box", "", "1", arrayListOf(BetOneModel("1234", "B1"), BetOneModel("5678", "S1"))))).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The list has no size until it is measured and laid out, and without a layout
        // findViewHolderForAdapterPosition finds no row.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // Taps the first row, which holds number 1234.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Of the two rows, only 5678 is left.
        assertEquals(1, list.adapter!!.itemCount)
        a.findViewById<View>(R.id.confirmButton)!!.performClick()
        // The bet the backend records last must hold only the remaining number and its type.
        waitFor { History.rows.last()["jackpot_bet_data"] == "5678 S1" }
    }
}
