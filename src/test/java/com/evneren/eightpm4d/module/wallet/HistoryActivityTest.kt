/*
 * Runs the history screen and its detail bottom sheet under Robolectric. Before each test the
 * shared signInOnBackend helper runs, and Backend is stopped after each one. The activity tests
 * open HistoryActivity and wait until the tab bar has seven tabs. They then pick a page, wait for
 * the first row's view holder, click it, and check either the next started activity or a shown
 * bottom sheet. The sheet tests skip the backend: they host HistoryDetailBottomSheet in a bare
 * FragmentActivity and feed it HistoryData parsed from inline JSON, so that each bound field can
 * be asserted.
 */
package com.evneren.eightpm4d.module.wallet

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.Backend
import backend.Store
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.module.wallet.model.HistoryDetailBottomModel
import com.evneren.eightpm4d.module.wallet.ui.activity.HistoryActivity
import com.evneren.eightpm4d.server.response.HistoryData
import com.google.android.material.tabs.TabLayout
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
import unnamed.HistoryDetailBottomSheet
import unnamed.HistoryListFragment
import unnamed.JsonParser
import unnamed.PreferenceRepository
import java.time.Duration
import testing.signInOnBackend
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {
    @Before
    fun setUp() = signInOnBackend()

    @After
    fun tearDown() = Backend.stop()

    /**
     * Only the resumed HistoryListFragment is taken, since other pages of the pager may also be
     * attached. It returns null while no page is resumed, so waitFor keeps polling. A non-null
     * root that is not a RecyclerView makes the cast throw.
     */
    private fun FragmentActivity.rows(): RecyclerView? =
        supportFragmentManager.fragments.filterIsInstance<HistoryListFragment>().firstOrNull { it.isResumed }?.view as RecyclerView?

    @Test
    fun opensOnTheOrderTabAndAnOrderRowOpensTheOrder() {
        val a = Robolectric.buildActivity(HistoryActivity::class.java, Intent().putExtra("OPEN_TYPE", "HISTORY_ORDER")).setup().get()
        // Tabs are added after the activity starts, so the count is polled rather than asserted
        // straight after setup.
        waitFor { (a.findViewById<TabLayout>(R.id.tabLayout)!!.tabCount) == 7 }
        assertEquals(0, a.findViewById<ViewPager2>(R.id.viewPager2)!!.currentItem)
        // A view holder for position 0 exists only once the list has loaded and been laid out, so
        // clicking earlier would hit a null.
        waitFor { a.rows()?.findViewHolderForAdapterPosition(0) != null }
        a.rows()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // nextStartedActivity consumes the intent, and the also block asserts its class while
        // still returning non-null. The wait therefore ends on the first started activity, and a
        // wrong target fails at once instead of timing out.
        waitFor { shadowOf(a).nextStartedActivity?.also { assertTrue(it.component!!.className.endsWith("OrderDetailActivity")) } != null }
    }

    @Test
    fun depositRowOpensItsDetailSheet() {
        val a = Robolectric.buildActivity(HistoryActivity::class.java, Intent()).setup().get()
        waitFor { (a.findViewById<TabLayout>(R.id.tabLayout)!!.tabCount) == 7 }
        // Passing false switches to page 1 without a scroll animation, so the next poll already
        // sees that page resumed.
        a.findViewById<ViewPager2>(R.id.viewPager2)!!.setCurrentItem(1, false)
        waitFor { a.rows()?.findViewHolderForAdapterPosition(0) != null }
        a.rows()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The sheet is looked up among each top-level fragment's child fragments, so it is found
        // when it is shown from a list fragment's own manager.
        waitFor { a.supportFragmentManager.fragments.any { f -> f.childFragmentManager.fragments.any { it is HistoryDetailBottomSheet } } }
    }

    /**
     * Wraps the parsed data with the type string in a HistoryDetailBottomModel under the OBJECT
     * argument. It shows the sheet, then idles the main looper so the dialog's view exists before
     * requireView, which would otherwise throw.
     */
    private fun sheet(type: String, json: String): View {
        val a = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        a.setTheme(R.style.AppTheme)
        val data = JsonParser.gson().fromJson(json, HistoryData::class.java)
        val s = HistoryDetailBottomSheet().apply { arguments = bundleOf("OBJECT" to HistoryDetailBottomModel(type, data)) }
        s.show(a.supportFragmentManager, "s")
        shadowOf(Looper.getMainLooper()).idle()
        return s.requireView()
    }

    /**
     * The !! makes a missing view id fail as a NullPointerException rather than as an assertion.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun withdrawSheetShowsSignStatusColourAndRemark() {
        // The expected values trace as follows: amount 50 with status_type 0 shows as "-50.00",
        // and the status is upper-cased. The method text joins bank name, holder and account
        // number with newlines. The remark row is visible because admin_remark is set.
        val v = sheet("withdraw", """{"id_label":"WD1","amount":50,"status":"rejected","status_type":0,"bank_name":"Maybank","bank_holder_name":"A","bank_acc_no":"1","admin_remark":"Wrong"}""")
        assertEquals("-50.00", v.text(R.id.amountTextView))
        assertEquals("REJECTED", v.text(R.id.statusTextView))
        assertEquals(v.resources.getColor(R.color.color_error_field_text_color), v.findViewById<TextView>(R.id.statusTextView)!!.currentTextColor)
        assertEquals("Maybank\nA\n1", v.text(R.id.methodTextView))
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.remarkLinearLayout)!!.visibility)
    }

    @Test
    fun transferSheetWithoutStatusTypeShowsNoSign() {
        // With no status_type the amount_double 100 gets no sign and shows as "100.00". No order
        // id is given, so its row is gone.
        val v = sheet("user-transfer", """{"target_number":"0123000001","amount_double":100,"type":"Transfer out"}""")
        assertEquals("100.00", v.text(R.id.amountTextView))
        assertEquals("0123000001", v.text(R.id.userNumberTextView))
        assertEquals(View.GONE, v.findViewById<View>(R.id.orderIdLinearLayout)!!.visibility)
    }
}
