package home

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.History
import backend.Store
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.module.bet.ui.activity.BetOneConfirmationActivity
import com.evneren.eightpm4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.eightpm4d.server.response.BetCover
import com.evneren.eightpm4d.server.response.Pool
import org.junit.Assert.assertEquals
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

@RunWith(RobolectricTestRunner::class)
class BetScreensTest {
    private val member get() = Store.members.first { it.id == 1 }

    @Before
    fun signIn() = signInOnBackend()

    private fun confirmation(drawDate: Long) = Robolectric.buildActivity(BetOneConfirmationActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), BetOneConfirmationActivity::class.java).putExtra("OBJECT",
            BetParam(listOf(Pool("M", drawDate.toString(), null), Pool("K", drawDate.toString(), null)), "normal", "box", "", "1",
                arrayListOf(BetOneModel("1234", "B1 S2"))))).setup().get()

    @Test
    fun betOnePlacedFromConfirmationChargesTheWalletAndOpensTheOrder() {
        val activity = confirmation(System.currentTimeMillis() / 1000 + 3600)
        assertEquals(1, activity.requireViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        activity.requireViewById<View>(R.id.confirmButton).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val order = shadowOf(activity).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, order.component!!.className)
        assertEquals("6.0", order.getParcelableExtra<BetCover>("OBJECT")!!.betAmount)
        assertEquals(994.0, member.balance, 0.0)
        assertEquals("1234 B1 S2", History.rows.last()["jackpot_bet_data"])
    }

    @Test
    fun aPoolPastItsDrawIsRefusedBeforeAnyCall() {
        val activity = confirmation(System.currentTimeMillis() / 1000 - 60)
        val orders = History.rows.size
        activity.requireViewById<View>(R.id.confirmButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val bar = activity.findViewById<View>(com.google.android.material.R.id.snackbar_text) as android.widget.TextView
        assertEquals(activity.getString(R.string.pool_date_of_bet_exceed_alert_message), bar.text.toString())
        assertEquals(orders, History.rows.size)
        assertEquals(1000.0, member.balance, 0.0)
    }
}
