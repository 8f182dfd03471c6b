/*
 * Exercises the referral lists against the test backend: paging of the bonus commission and member
 * report lists, the commission filter's date rule, the selection sheet, changing a referral user's
 * group and adding commission plans. Each test signs in during setUp and stops the backend in
 * tearDown. Data is added to Store before a screen is built so its first request already sees it.
 * Assertions read back Store, the adapters' item counts, or the page numbers that countPages
 * records by wrapping a backend route, and every asynchronous step is awaited through the shared
 * waitFor helper.
 */
package com.evneren.eightpm4d.module.rebate

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.Backend
import backend.Store
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.common.view.CustomSpinnerEditText
import com.evneren.eightpm4d.module.turnover.view.activity.TurnoverActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.signInOnBackend
import testing.waitFor
import android.view.ViewGroup
import android.widget.ListView
import com.evneren.eightpm4d.common.activity.SpinnerPickerActivity
import com.evneren.eightpm4d.module.rebate.ui.activity.AddCommissionPlanActivity
import unnamed.BonusCommissionFragment
import unnamed.ChangeAffiliateGroupDialog
import unnamed.ReferralUserFragment
import unnamed.MemberReportFragment
import unnamed.SelectionBottomSheet
import unnamed.SelectionViewModel

@RunWith(RobolectricTestRunner::class)
class ReferralListsTest {
    /**
     * Page numbers seen by a counted route, in request order; elements are nullable because a
     * request may carry no page parameter.
     */
    private val pages = ArrayList<Int?>()

    @Before
    fun setUp() = signInOnBackend()

    @After
    fun tearDown() = Backend.stop()

    /** Counts the pages asked of [path]. */
    private fun countPages(path: String) {
        // Throws if no route is registered under path, so the key must match exactly, method
        // included.
        val route = Backend.routes[path]!!
        // The replacement records the page and then calls the saved handler, so responses are
        // unchanged.
        Backend.routes[path] = { pages += it.int("page"); route(it) }
    }

    private fun bonusTab(): BonusCommissionFragment {
        // Adds 24 commissions with ids 2 to 25; %02d zero-pads the day so every date has the same
        // shape. With the seeded row this gives 25, more than one page of 20.
        for (i in 2..25) Store.commissions += Store.Commission(i, 1, "u$i", 100.0, 1.0, "2024-03-%02d".format(i))
        val a = Robolectric.buildActivity(TurnoverActivity::class.java).setup().get()
        // Position 2 is the bonus commission tab; setting currentItem makes the pager create that
        // fragment.
        a.findViewById<ViewPager2>(R.id.viewPager)!!.currentItem = 2
        waitFor { a.supportFragmentManager.fragments.any { it is BonusCommissionFragment && it.view != null } }
        // single() fails if the pager holds more than one instance of the tab.
        return a.supportFragmentManager.fragments.filterIsInstance<BonusCommissionFragment>().single()
    }

    private fun memberReport(): MemberReportFragment {
        val f = MemberReportFragment()
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        return f
    }

    @Test
    fun bonusCommissionTabPagesAsItScrollsAndStopsAtTheLastPage() {
        countPages("GET affiliate-commission")
        val list = bonusTab().requireView().findViewById<RecyclerView>(R.id.commissionList)!!
        // The first page holds 20 of the 25 rows.
        waitFor { list.adapter!!.itemCount == 20 }
        // A very large scroll reaches the end of the list and triggers the next page.
        list.scrollBy(0, 100000)
        waitFor { list.adapter!!.itemCount == 25 }
        // Scrolling past the last page must not request a third one.
        list.scrollBy(0, 100000)
        // Lets the helper run once more so a stray third request would have time to be recorded.
        waitFor { true }
        // distinct() tolerates repeated requests for a page; only the set matters, and page 3 must
        // not be in it.
        assertEquals(listOf(1, 2), pages.distinct())
    }

    @Test
    fun bonusCommissionRowShowsItsDetail() {
        val fragment = bonusTab()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.commissionList)!!
        waitFor { list.childCount > 0 }
        list.getChildAt(0).performClick()
        waitFor { fragment.childFragmentManager.fragments.any { it is unnamed.BonusCommissionDialog } }
    }

    @Test
    fun bonusCommissionFilterNeedsTheFromDate() {
        val view = bonusTab().requireView()
        val list = view.findViewById<RecyclerView>(R.id.commissionList)!!
        waitFor { list.adapter!!.itemCount == 20 }
        view.findViewById<EditText>(R.id.toDateEditText)!!.setText("2024-03-20")
        view.findViewById<View>(R.id.searchButton)!!.performClick()
        // Searching with only the to date must set an error on the from field rather than run the
        // search.
        waitFor { view.findViewById<EditText>(R.id.fromDateEditText)!!.error != null }
        view.findViewById<EditText>(R.id.fromDateEditText)!!.setText("2024-03-10")
        view.findViewById<View>(R.id.searchButton)!!.performClick()
        // Days 10 through 20, both ends included, match commissions 10 to 20: 11 rows.
        waitFor { list.adapter!!.itemCount == 11 }
    }

    @Test
    fun memberReportPagesAsItScrolls() {
        // Adds 23 downline members with ids 4 to 26 and two-digit padded mobiles, enough for the
        // report to need a second page.
        for (i in 4..26) Store.members += Store.Member(i, "Down $i", "01230000%02d".format(i), "test1234", 1, 1)
        val f = memberReport()
        val list = f.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // The first page stops at 20 rows and the second brings the list to 25.
        waitFor { list.adapter!!.itemCount == 20 }
        list.scrollBy(0, 100000)
        waitFor { list.adapter!!.itemCount == 25 }
    }

    @Test
    fun selectionSheetTakesItsArgumentAndSubmits() {
        val a = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The STRING argument is what comes back as the selected item's subtitle, checked at the
        // end.
        val f = SelectionBottomSheet().apply { arguments = bundleOf("STRING" to "group") }
        f.show(a.supportFragmentManager, null)
        waitFor { f.view != null }
        // The sheet's view model is found by scanning its ViewModelStore, since the test has no
        // other handle on it; single() requires exactly one.
        val vm = f.viewModelStore.let { s -> s.keys().map { s[it] }.filterIsInstance<SelectionViewModel>().single() }
        f.requireView().findViewById<CustomSpinnerEditText>(R.id.inputLayout)!!.text = "Gold"
        f.requireView().findViewById<View>(R.id.submitButton)!!.performClick()
        // The sheet removing itself marks the submit as handled.
        waitFor { !f.isAdded }
        assertEquals("Gold", vm.selectedItem.value!!.title)
        assertEquals("group", vm.selectedItem.value!!.subtitle)
    }

    @Test
    fun referralUserGroupChangesFromTheUsersTab() {
        val a = Robolectric.buildActivity(TurnoverActivity::class.java).setup().get()
        a.findViewById<ViewPager2>(R.id.viewPager)!!.currentItem = 1
        waitFor { a.supportFragmentManager.fragments.any { it is ReferralUserFragment && it.view != null } }
        val tab = a.supportFragmentManager.fragments.filterIsInstance<ReferralUserFragment>().single()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // Waits for the view holder as well, because the count can update before the row is laid
        // out.
        waitFor { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { tab.childFragmentManager.fragments.any { it is ChangeAffiliateGroupDialog && it.view != null } }
        val dialog = tab.childFragmentManager.fragments.filterIsInstance<ChangeAffiliateGroupDialog>().single()
        val group = dialog.requireView().findViewById<CustomSpinnerEditText>(R.id.affiliateGroupEditText)!!
        // The first user starts in the Standard group.
        assertEquals("Standard", group.text)
        group.input.performClick()
        waitFor { shadowOf(a).peekNextStartedActivity() != null }
        // The picker is built from the recorded intent, since Robolectric does not start it.
        val picker = Robolectric.buildActivity(SpinnerPickerActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        (picker.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ListView).performItemClick(null, 1, 1)
        // Position 1 in the picker list is expected to put Premium into the field.
        waitFor { group.text == "Premium" }
        dialog.requireView().findViewById<View>(R.id.submitButton)!!.performClick()
        waitFor { !dialog.isAdded }
        // Submitting moves member 2 to group 2 in Store.
        assertEquals(2, Store.members.first { it.id == 2 }.groupId)
    }

    @Test
    fun commissionPlansListAndAddWithARequiredName() {
        val a = Robolectric.buildActivity(AddCommissionPlanActivity::class.java).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Two plans exist before anything is added.
        waitFor { list.adapter!!.itemCount == 2 }
        // Saving with an empty name must only set the name error.
        a.findViewById<View>(R.id.saveButton)!!.performClick()
        waitFor { a.findViewById<EditText>(R.id.nameEditText)!!.error != null }
        a.findViewById<EditText>(R.id.nameEditText)!!.setText("Gold")
        a.findViewById<View>(R.id.saveButton)!!.performClick()
        // The new plan is appended, so last() is the one just saved.
        waitFor { Store.groups.size == 3 }
        assertEquals("Gold", Store.groups.last().name)
        // The list reloads to include the new plan.
        waitFor { list.adapter!!.itemCount == 3 }
    }
}
