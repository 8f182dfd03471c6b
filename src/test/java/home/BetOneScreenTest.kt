/*
 * Tests the first bet entry screen with a signed-in member. Each tap clicks a view and idles the
 * main looper, so dialogs and started activities are in place for the next step. One test loads
 * master data through SplashViewModel and checks that the date picker intent lists exactly those
 * draw dates. It then picks the second date in SpinnerPickerActivity and waits for the bet screen
 * to show it. The others type digits with the nine key and check that clear only empties the
 * number once confirmed.
 */
package home

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.base.SpinnerModel
import com.evneren.eightpm4d.common.activity.SpinnerPickerActivity
import com.evneren.eightpm4d.module.bet.ui.activity.BetOneActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.signInOnBackend
import testing.waitFor
import unnamed.SessionManager
import unnamed.SplashViewModel
import unnamed.SpinnerType

@RunWith(RobolectricTestRunner::class)
class BetOneScreenTest {
    @Before
    fun signIn() = signInOnBackend()

    private fun open() = Robolectric.buildActivity(BetOneActivity::class.java).setup().get()

    private fun BetOneActivity.tap(id: Int) {
        requireViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val BetOneActivity.number get() = requireViewById<TextView>(R.id.numberTextView).text.toString()

    @Test
    fun theDatePickerListsTheMasterDataDrawDatesAndThePickedOneShows() {
        // proceed loads master data, and the poll below waits until SessionManager holds it before
        // the dates are read.
        SplashViewModel(RuntimeEnvironment.getApplication()).proceed()
        waitFor { SessionManager.getMasterData() != null }
        val dates = SessionManager.getMasterData()!!.dateList!!
        val activity = open()
        activity.tap(R.id.dateTextView)
        val intent = shadowOf(activity).nextStartedActivity
        // The picker gets a SpinnerModel whose type is BET_ONE_DATE and whose item names equal the
        // master date list in order.
        val model = intent.getParcelableExtra<SpinnerModel>("OBJECT")!!
        assertEquals(SpinnerType.BET_ONE_DATE, model.selectionType)
        assertEquals(dates, model.listData.map { it.name })
        val picker = Robolectric.buildActivity(SpinnerPickerActivity::class.java, intent).setup().get()
        assertEquals(activity.getString(R.string.date), picker.title)
        // Position 1 picks the second date, so the bet screen should end up showing dates[1].
        shadowOf(picker.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView).performItemClick(1)
        waitFor { activity.requireViewById<TextView>(R.id.dateTextView).text.toString() == dates[1] }
    }

    @Test
    fun theNineKeyEntersNines() {
        val activity = open()
        activity.tap(R.id.nineButton)
        activity.tap(R.id.nineButton)
        assertEquals("99", activity.number)
    }

    @Test
    fun clearEmptiesTheNumbersOnlyOnceConfirmed() {
        val activity = open()
        activity.tap(R.id.nineButton)
        activity.tap(R.id.clearButton)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("9", activity.number)
        activity.tap(R.id.clearButton)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.clear_number_confirmation_alert_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Only the positive button clears, which leaves the number empty.
        assertEquals("", activity.number)
    }
}
