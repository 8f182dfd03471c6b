/*
 * Tests the bet screens with member 1 signed in. BetOneConfirmationActivity is opened with a fixed
 * BetParam and a draw time, either an hour ahead or a minute past. The tests check that a
 * confirmed bet charges the wallet, is stored in History and opens OrderDetailActivity, while a
 * past draw is refused with a snackbar and no order. Other tests place and refuse typed lines in
 * BetThreeActivity, count BetTwoActivity's rows through its view model, and check that each how-to
 * button opens its own page.
 */
package home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.History
import backend.Store
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.module.bet.ui.activity.BetOneConfirmationActivity
import com.evneren.eightpm4d.module.bet.ui.activity.BetThreeActivity
import com.evneren.eightpm4d.module.bet.ui.activity.HowToBetThreeActivity
import com.evneren.eightpm4d.server.response.BetTwoData
import com.evneren.eightpm4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.eightpm4d.server.response.BetCover
import com.evneren.eightpm4d.server.response.Pool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.signInOnBackend
import testing.waitFor
import unnamed.BetOneModel
import unnamed.BetParam
import unnamed.BetTwoViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.evneren.eightpm4d.module.bet.ui.activity.BetTwoActivity
import com.evneren.eightpm4d.module.bet.ui.activity.BetOneActivity
import com.evneren.eightpm4d.module.bet.ui.activity.HowToBetActivity
import com.evneren.eightpm4d.module.bet.ui.activity.HowToBetTwoActivity

@RunWith(RobolectricTestRunner::class)
class BetScreensTest {
    private val member get() = Store.members.first { it.id == 1 }

    @Before
    fun signIn() = signInOnBackend()

    /**
     * Builds the parameter with two pools, M and K, that share one draw time given in seconds as a
     * string, and one bet line, 1234 with B1 S2.
     */
    private fun confirmation(drawDate: Long) = Robolectric.buildActivity(BetOneConfirmationActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), BetOneConfirmationActivity::class.java).putExtra("OBJECT",
            BetParam(listOf(Pool("M", drawDate.toString(), null), Pool("K", drawDate.toString(), null)), "normal", "box", "", "1",
                arrayListOf(BetOneModel("1234", "B1 S2"))))).setup().get()

    @Test
    fun betOnePlacedFromConfirmationChargesTheWalletAndOpensTheOrder() {
        // Current time in seconds plus 3600 puts the draw one hour ahead.
        val activity = confirmation(System.currentTimeMillis() / 1000 + 3600)
        assertEquals(1, activity.requireViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        activity.requireViewById<View>(R.id.confirmButton).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val order = shadowOf(activity).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, order.component!!.className)
        // The confirmed bet costs 6.0, so the balance drops from 1000 to 994.
        assertEquals("6.0", order.getParcelableExtra<BetCover>("OBJECT")!!.betAmount)
        assertEquals(994.0, member.balance, 0.0)
        // The newest History row stores the bet line as it was entered.
        assertEquals("1234 B1 S2", History.rows.last()["jackpot_bet_data"])
    }

    @Test
    fun aPoolPastItsDrawIsRefusedBeforeAnyCall() {
        // A draw 60 seconds in the past should be rejected before any request is sent.
        val activity = confirmation(System.currentTimeMillis() / 1000 - 60)
        val orders = History.rows.size
        activity.requireViewById<View>(R.id.confirmButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val bar = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(activity.getString(R.string.pool_date_of_bet_exceed_alert_message), bar!!.text.toString())
        // The row count and balance are unchanged, so nothing reached the backend.
        assertEquals(orders, History.rows.size)
        assertEquals(1000.0, member.balance, 0.0)
    }

    @Test
    fun betThreeLinesPlacedChargeTheWalletAndOpenTheOrder() {
        val activity = Robolectric.buildActivity(BetThreeActivity::class.java).setup().get()
        // Two lines separated by a real newline, using # between fields.
        activity.requireViewById<EditText>(R.id.numberEditText).setText("1234#1#1\n5678#2")
        activity.requireViewById<View>(R.id.submitButton).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val order = shadowOf(activity).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, order.component!!.className)
        // The Kotlin literal "\\n" is a backslash followed by n, so the order holds the two lines
        // joined by those two characters rather than by a newline.
        assertEquals("1234#1#1\\n5678#2", order.getParcelableExtra<BetTwoData>("OBJECT")!!.jackpotBetData)
        // The two lines cost 4, so 1000 becomes 996.
        assertEquals(996.0, member.balance, 0.0)
    }

    @Test
    fun betThreeWithNothingTypedAsksForInputAndSendsNothing() {
        val activity = Robolectric.buildActivity(BetThreeActivity::class.java).setup().get()
        val orders = History.rows.size
        activity.requireViewById<View>(R.id.submitButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val bar = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(activity.getString(R.string.please_fill_in_all_input), bar!!.text.toString())
        // No row is added when the input is empty.
        assertEquals(orders, History.rows.size)
    }

    @Test
    fun betThreeOpensItsHowToPage() {
        val activity = Robolectric.buildActivity(BetThreeActivity::class.java).setup().get()
        activity.requireViewById<View>(R.id.howToBetButton).performClick()
        assertEquals(HowToBetThreeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun betTwoOpensWithItsFourRowsAndItsHowToPage() {
        val activity = Robolectric.buildActivity(BetTwoActivity::class.java).setup().get()
        // betList is read from the activity's Koin view model and polled until it has four rows.
        val rows = activity.getViewModel<BetTwoViewModel>().betList
        waitFor { rows.value?.size == 4 }
        activity.requireViewById<View>(R.id.howToBetButton).performClick()
        assertEquals(HowToBetTwoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun betOneOpensItsHowToPage() {
        val activity = Robolectric.buildActivity(BetOneActivity::class.java).setup().get()
        activity.requireViewById<View>(R.id.howToBetButton).performClick()
        val howTo = shadowOf(activity).nextStartedActivity
        assertEquals(HowToBetActivity::class.java.name, howTo.component!!.className)
        val page = Robolectric.buildActivity(HowToBetActivity::class.java, howTo).setup().get()
        (page.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0)).performClick()
        assertTrue(page.isFinishing)
    }
}
