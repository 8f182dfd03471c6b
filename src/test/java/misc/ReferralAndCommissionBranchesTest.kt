/*
 * Tests two main-screen branches against the signed-in backend. The first switches from the
 * referral tab to home and back, and checks that the referral list is shown again with its tab
 * marked selected. The second makes the backend fail the commission-plan request and checks that
 * the view model passes on the server's message.
 */
package misc

import backend.ApiError
import backend.Backend
import com.evneren.eightpm4d.module.rebate.ui.activity.AddCommissionPlanActivity
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.module.main.ui.activity.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.awaitCms
import testing.signInOnBackend
import testing.waitFor
import unnamed.HomeFragment
import unnamed.MemberReportFragment

@RunWith(RobolectricTestRunner::class)
class ReferralAndCommissionBranchesTest {
    @Before
    fun setUp() = signInOnBackend()

    @After
    fun tearDown() = Backend.stop()

    @Test
    fun referralTabOpensAgainAfterAnotherTab() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().awaitCms()
        // A lambda, so each check reads whatever fragment the container holds at that moment
        // rather than the one shown first.
        val shown = { main.supportFragmentManager.findFragmentById(R.id.fragmentContainerLayout) }
        main.binding.referralLayout.performClick()
        waitFor { shown() is MemberReportFragment }
        main.binding.homeLayout.performClick()
        waitFor { shown() is HomeFragment }
        // The second tap must bring the referral fragment back and mark its tab selected, not
        // merely keep the home fragment.
        main.binding.referralLayout.performClick()
        waitFor { shown() is MemberReportFragment && main.binding.referralLayout.isSelected }
    }

    @Test
    fun commissionPlansShowTheServersError() {
        // Routes are keyed by HTTP method and endpoint name; throwing ApiError makes the backend
        // answer with status 500 and this message for that request.
        Backend.routes["GET getCommPlan"] = { throw ApiError(500, "Plans are down") }
        val a = Robolectric.buildActivity(AddCommissionPlanActivity::class.java).setup().get()
        // apiErrorEvent carries the server's message text unchanged.
        waitFor { a.viewModel.apiErrorEvent.value == "Plans are down" }
    }
}
