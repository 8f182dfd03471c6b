/*
 * Drives the provider picker end to end under Robolectric. A spinner model is handed to a bet
 * screen through BetOneActivityConsumer, and the intent that screen starts is replayed into
 * SpinnerProviderPickerActivity. The test then checks the toolbar title, the item count of each
 * group row, and the result the picker sends back when a group is tapped.
 */
package account

import android.app.Activity
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.base.PoolProviderModel
import com.evneren.eightpm4d.base.SpinnerProviderModel
import com.evneren.eightpm4d.base.SpinnerProviderModelListData
import com.evneren.eightpm4d.common.activity.SpinnerProviderPickerActivity
import com.evneren.eightpm4d.module.bet.ui.activity.BetOneActivity
import com.google.android.material.appbar.MaterialToolbar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.waitFor
import unnamed.BetOneActivityConsumer

@RunWith(RobolectricTestRunner::class)
class PickerScreensTest {
    @Test
    fun providerPickerShowsGroupsAndReturnsTheTappedOne() {
        val a = PoolProviderModel("1", "Magnum")
        val b = PoolProviderModel("2", "Toto")
        // There are two groups: the first lists a twice plus b, and the second lists only b. The
        // expected counts of 2 and 1 below therefore also check that the repeated entry is shown
        // once.
        val model = SpinnerProviderModel(arrayListOf(SpinnerProviderModelListData(arrayListOf(a, a, b)), SpinnerProviderModelListData(arrayListOf(b))), "Providers")
        val betOne = Robolectric.buildActivity(BetOneActivity::class.java).setup().get()
        BetOneActivityConsumer(betOne, 0).accept(model)
        // The picker is built from the exact intent the bet screen started, so it sees whatever
        // the consumer packed into that intent.
        val picker = Robolectric.buildActivity(SpinnerProviderPickerActivity::class.java, shadowOf(betOne).nextStartedActivity).setup().get()
        assertEquals("Providers", picker.requireViewById<MaterialToolbar>(R.id.toolbar).title)
        val groups = picker.requireViewById<LinearLayout>(R.id.providerContainer)
        assertEquals(listOf(2, 1), (0 until groups.childCount).map { groups.getChildAt(it).findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount })
        groups.getChildAt(1).findViewById<android.view.View>(R.id.providerOuterView)!!.performClick()
        waitFor { picker.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // Tapping the second group, at index 1, must return 1 under INT; the -1 default makes a
        // missing extra fail the check.
        assertEquals(1, shadowOf(picker).resultIntent.getIntExtra("INT", -1))
    }
}
