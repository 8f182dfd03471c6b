/*
 * Checks that submitting BetTwoActivity as opened starts OrderDetailActivity with the member's
 * newest order and finishes the bet screen.
 */
package home

import android.view.View
import backend.History
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.module.bet.ui.activity.BetTwoActivity
import com.evneren.eightpm4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.eightpm4d.server.response.BetTwoData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.signInOnBackend
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class BetPlacingTest {
    @Before
    fun signIn() = signInOnBackend()

    @Test
    fun betTwoCheckOrderOpensTheMembersNewestOrderAndLeaves() {
        val activity = Robolectric.buildActivity(BetTwoActivity::class.java).setup().get()
        activity.requireViewById<View>(R.id.submitButton).performClick()
        // peek leaves the intent queued, so the next line can consume it and read its extra.
        waitFor { shadowOf(activity).peekNextStartedActivity()?.component?.className == OrderDetailActivity::class.java.name }
        val order = shadowOf(activity).nextStartedActivity.getParcelableExtra<BetTwoData>("OBJECT")!!
        // The order passed on must be the last order row for member 1, which means the newest one.
        assertEquals(History.rows.last { it["member_id"] == 1 && it["history_type"] == "order" }["order_id"], order.orderId)
        assertTrue(activity.isFinishing)
    }
}
