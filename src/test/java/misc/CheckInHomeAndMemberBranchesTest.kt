/*
 * Robolectric tests for the check-in dialog, MainActivity's toolbar and reload handling, and
 * password validation when adding a member, each run signed in on the backend. checkInDialog hosts
 * the dialog on a bare activity and returns both. Tests can then read the dialog's views and the
 * host's started intents. The MainActivity tests first wait through awaitCms, then act on the
 * toolbar or on the HomeFragment's view model.
 */
package misc

import android.app.Application
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import backend.Store
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.module.account.ui.activity.ProfileActivity
import com.evneren.eightpm4d.module.main.ui.activity.MainActivity
import com.evneren.eightpm4d.module.rebate.ui.activity.AddNewMemberActivity
import com.evneren.eightpm4d.common.view.CustomSpinnerEditText
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.awaitCms
import testing.showCheckInDialog
import testing.signInOnBackend
import testing.tap
import testing.waitFor
import com.evneren.eightpm4d.base.BaseWebViewActivity
import unnamed.EventManager
import unnamed.HomeFragment
import unnamed.HomeViewModel

@RunWith(RobolectricTestRunner::class)
class CheckInHomeAndMemberBranchesTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() = signInOnBackend()

    /**
     * Builds a bare host and opens the check-in dialog on it, returning the host and the dialog as
     * a pair.
     */
    private fun checkInDialog(): Pair<AppCompatActivity, Dialog> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        return activity to showCheckInDialog(activity)
    }

    @Test
    fun checkInDayTapShowsItsReward() {
        val (_, dialog) = checkInDialog()
        // Tapping the third day, index 2, must fill the two reward texts with Day 3 and 30 points.
        dialog.findViewById<RecyclerView>(R.id.attendanceRecyclerView)!!.tap(2)
        assertEquals("Day 3", dialog.findViewById<TextView>(R.id.rewardMessageOneTextView)!!.text.toString())
        assertEquals("30 points", dialog.findViewById<TextView>(R.id.rewardMessageTwoTextView)!!.text.toString())
    }

    @Test
    fun checkInTermsOpenTheTermsPage() {
        val (activity, dialog) = checkInDialog()
        // Once the looper runs the click, the terms button must start the web view with the
        // backend's terms URL.
        dialog.findViewById<View>(R.id.tncButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(BaseWebViewActivity::class.java.name, page.component?.className)
        assertEquals("${Store.base}terms", page.getStringExtra("URL"))
    }

    @Test
    fun profileIconOpensProfile() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().awaitCms()
        Thread.sleep(600)
        main.binding.toolbarLayout.profileImageView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The profile icon in the toolbar must start ProfileActivity.
        assertEquals(ProfileActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun placedBetRefreshesHome() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().awaitCms()
        // Exactly one HomeFragment is expected. ViewModelProvider with that fragment as owner
        // returns the same HomeViewModel instance the fragment holds, so the subscription counts
        // its reloads.
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        var reloads = 0
        ViewModelProvider(home)[HomeViewModel::class.java].reloadEvent.subscribe { reloads++ }
        // Sending BET_THREE_PLACE_BET through EventManager must trigger exactly one reload.
        EventManager.sendEvent("BET_THREE_PLACE_BET", null)
        waitFor { reloads == 1 }
    }

    @Test
    fun addMemberRejectsAPasswordWithoutADigit() {
        val a = Robolectric.buildActivity(AddNewMemberActivity::class.java).setup().get()
        val password = a.findViewById<CustomSpinnerEditText>(R.id.passwordEditText)!!
        // Seven letters with no digit. The save click must set the invalid-password message as the
        // field's error.
        password.text = "abcdefg"
        a.findViewById<View>(R.id.saveButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(a.getString(R.string.password_invalid_error_message), password.error.toString())
    }
}
