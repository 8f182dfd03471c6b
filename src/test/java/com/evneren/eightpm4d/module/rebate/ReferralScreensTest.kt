/*
 * Covers the referral screens end to end against the test backend: the turnover tabs with link, QR
 * code and user list, the referral tab inside MainActivity, date-range filtering, search, and
 * adding a member from the report. Every test signs in during setUp and stops the backend in
 * tearDown. Screens the app opens are rebuilt by hand from the intents Robolectric records, and
 * pickers are answered by clicking their own views, so each step mirrors what a user does. Results
 * are checked through adapter counts, view state and Store.
 */
package com.evneren.eightpm4d.module.rebate

import android.content.Intent
import android.view.View
import android.widget.GridView
import androidx.core.view.descendants
import androidx.fragment.app.DialogFragment
import com.evneren.eightpm4d.module.main.ui.activity.MainActivity
import testing.awaitCms
import unnamed.InputViewModel
import unnamed.TransparentSheetFragment
import java.time.LocalDate
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.Store
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.common.activity.SpinnerPickerActivity
import com.evneren.eightpm4d.common.view.CustomSearchEditText
import com.evneren.eightpm4d.common.view.CustomSpinnerEditText
import com.evneren.eightpm4d.module.rebate.ui.activity.AddNewMemberActivity
import com.evneren.eightpm4d.module.turnover.view.activity.TurnoverActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.MemberReportFragment
import unnamed.PreferenceRepository
import java.time.Duration
import testing.signInOnBackend
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class ReferralScreensTest {
    /**
     * Read from Store on every access, so it reflects changes made during a test.
     */
    private val member get() = Store.members.first { it.id == 1 }

    @Before
    fun setUp() = signInOnBackend()

    @After
    fun tearDown() = Backend.stop()

    @Test
    fun referralTabsShowLinkQrAndUsers() {
        val a = Robolectric.buildActivity(TurnoverActivity::class.java).setup().get()
        val link = { a.findViewById<TextView>(R.id.referrerLinkText)?.text?.toString() }
        // The link must end with the member's username as the ref parameter; the null-safe chain
        // lets the wait begin before the view exists.
        waitFor { link()?.endsWith("register?ref=${member.username}") == true }
        // A non-null drawable shows that a QR image was set.
        assertNotNull(a.findViewById<ImageView>(R.id.qrCodeImage)!!.drawable)
        a.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)!!.currentItem = 1
        // Tab 1 is the users list, where the account has two referrals.
        waitFor { a.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 2 }
    }

    private fun reportTab(): MemberReportFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().awaitCms()
        main.binding.referralLayout.performClick()
        // A lambda so every wait reads the currently shown fragment, not the one seen first.
        val shown = { main.supportFragmentManager.findFragmentById(R.id.fragmentContainerLayout) }
        waitFor { (shown() as? MemberReportFragment)?.view != null }
        return shown() as MemberReportFragment
    }

    /** Taps the date view [id] and picks today in the picker it opens. */
    private fun pickToday(f: MemberReportFragment, id: Int) {
        f.requireView().findViewById<View>(id)!!.performClick()
        // The picker is found by the DATE tag in the fragment's child manager and is null once
        // dismissed.
        val picker = { f.childFragmentManager.findFragmentByTag("DATE") as DialogFragment? }
        waitFor { picker()?.dialog?.isShowing == true }
        val root = picker()!!.requireDialog().window!!.decorView as ViewGroup
        // Finds today's cell by its day number among the text children of the calendar grid;
        // first() throws if that day is not on screen.
        val day = root.descendants.first { it is TextView && it.parent is GridView && it.text == LocalDate.now().dayOfMonth.toString() }
        (day.parent as GridView).run { performItemClick(day, getPositionForView(day), 0) }
        // Confirm uses the Material library's button id, since the picker's layout belongs to that
        // library.
        root.findViewById<View>(com.google.android.material.R.id.confirm_button)!!.performClick()
        // The picker is gone once the choice is committed.
        waitFor { picker() == null }
    }

    @Test
    fun referralTabTappedWhileLoggedOutRestartsTheApp() {
        // Saving a null token leaves the app with no session.
        PreferenceRepository.instance!!.save(null, PreferenceRepository.TOKEN)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().awaitCms()
        main.binding.referralLayout.performClick()
        waitFor { main.isFinishing }
        // Only the package is compared: the restart must target this app, whichever screen it
        // opens.
        assertEquals(main.packageName, shadowOf(main).nextStartedActivity.`package`)
    }

    @Test
    fun referralTabShowsTheDownlineAndAPickedRangeFiltersIt() {
        val f = reportTab()
        val list = f.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // The unfiltered report shows both downline members.
        waitFor { list.adapter!!.itemCount == 2 }
        pickToday(f, R.id.startDateView)
        // The view model is pulled from the store to read the error it posts.
        val vm = f.viewModelStore.let { s -> s.keys().map { s[it] }.filterIsInstance<InputViewModel>().single() }
        f.requireView().findViewById<View>(R.id.applyView)!!.performClick()
        // With only a start date, applying posts the end-date-required message instead of
        // filtering.
        waitFor { vm.apiErrorEvent.value == f.getString(R.string.end_date_is_required) }
        pickToday(f, R.id.endDateView)
        f.requireView().findViewById<View>(R.id.applyView)!!.performClick()
        // A range of today alone leaves one of the two rows.
        waitFor { list.adapter!!.itemCount == 1 }
    }

    @Test
    fun addMemberFromTheReportSharesTheGroupLinkAndTheSavedMemberJoinsTheReport() {
        val f = reportTab()
        val list = f.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor { list.adapter!!.itemCount == 2 }
        f.requireView().findViewById<View>(R.id.addMemberLayout)!!.performClick()
        val main = shadowOf(f.requireActivity())
        // Waits for the add member screen specifically, not just any started activity.
        waitFor { main.peekNextStartedActivity()?.component?.className == AddNewMemberActivity::class.java.name }
        val a = Robolectric.buildActivity(AddNewMemberActivity::class.java, main.nextStartedActivity).setup().get()
        fun field(id: Int) = a.findViewById<CustomSpinnerEditText>(id)!!
        val fields = listOf(R.id.nameEditText, R.id.mobileEditText, R.id.passwordEditText, R.id.affiliateGroupEditText)
        a.findViewById<TextView>(R.id.saveButton)!!.performClick()
        // Saving an empty form must flag all four fields.
        waitFor { fields.all { field(it).error != null } }
        // zip stops at the shorter list, so only name, mobile and password get text; the group is
        // set through the picker below.
        fields.zip(listOf("New One", "0123999999", "pass1234")).forEach { (id, text) -> field(id).text = text }
        waitFor { true }
        field(R.id.affiliateGroupEditText).input.performClick()
        waitFor { shadowOf(a).peekNextStartedActivity() != null }
        val picker = Robolectric.buildActivity(SpinnerPickerActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        (picker.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ListView).performItemClick(null, 1, 1)
        val link = a.findViewById<TextView>(R.id.groupLinkText)!!
        // Picking position 1 selects group 2, whose id ends the group link.
        waitFor { link.text.endsWith("&group=2") }
        link.performClick()
        // Tapping the link opens a sheet whose action button shares it.
        waitFor { a.supportFragmentManager.fragments.any { it is TransparentSheetFragment && it.view != null } }
        a.supportFragmentManager.fragments.single { it is TransparentSheetFragment }.requireView().findViewById<View>(R.id.actionButton)!!.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Sharing goes through a chooser; the text in its wrapped intent must equal the link
        // shown.
        waitFor { app.peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        assertEquals(link.text.toString(), app.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        a.findViewById<TextView>(R.id.saveButton)!!.performClick()
        // A successful save finishes the screen.
        waitFor { a.isFinishing }
        assertEquals(2, Store.members.first { it.mobile == "0123999999" }.groupId)
        // The report behind it reloads and now lists the new member as a third row.
        waitFor { list.adapter!!.itemCount == 3 }
    }

    @Test
    fun memberReportListsAndSearchesDownline() {
        val a = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val f = MemberReportFragment()
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        a.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        val list = f.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor { list.adapter!!.itemCount == 2 }
        val search = f.requireView().findViewById<CustomSearchEditText>(R.id.searchEditText)!!
        search.binding.textInput.setText("nobody")
        search.binding.searchButton.performClick()
        // A term matching nobody empties the list and reveals the empty layout.
        waitFor { list.adapter!!.itemCount == 0 }
        waitFor { f.requireView().findViewById<View>(R.id.emptyLayout)!!.visibility == View.VISIBLE }
    }
}
