package com.evneren.eightpm4d.module.rebate

import android.os.Looper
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
    private val member get() = Store.members.first { it.id == 1 }

    @Before
    fun setUp() = signInOnBackend()

    @After
    fun tearDown() = Backend.stop()

    @Test
    fun referralTabsShowLinkQrAndUsers() {
        val a = Robolectric.buildActivity(TurnoverActivity::class.java).setup().get()
        val link = { a.findViewById<TextView>(R.id.referrerLinkText)?.text?.toString() }
        waitFor { link()?.endsWith("register?ref=${member.username}") == true }
        assertNotNull(a.findViewById<ImageView>(R.id.qrCodeImage)!!.drawable)
        a.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)!!.currentItem = 1
        waitFor { a.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 2 }
    }

    @Test
    fun addMemberChecksFieldsAndSaves() {
        val a = Robolectric.buildActivity(AddNewMemberActivity::class.java).setup().get()
        fun field(id: Int) = a.findViewById<CustomSpinnerEditText>(id)!!
        a.findViewById<TextView>(R.id.saveButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(field(R.id.nameEditText).error)
        assertNotNull(field(R.id.mobileEditText).error)
        assertNotNull(field(R.id.passwordEditText).error)
        assertNotNull(field(R.id.affiliateGroupEditText).error)
        field(R.id.nameEditText).text = "New One"
        field(R.id.mobileEditText).text = "0123999999"
        field(R.id.passwordEditText).text = "pass1234"
        waitFor { true }
        field(R.id.affiliateGroupEditText).input.performClick()
        waitFor { shadowOf(a).peekNextStartedActivity() != null }
        val picker = Robolectric.buildActivity(SpinnerPickerActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        (picker.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ListView).performItemClick(null, 1, 1)
        waitFor { field(R.id.affiliateGroupEditText).text == "Premium" }
        a.findViewById<TextView>(R.id.saveButton)!!.performClick()
        waitFor { a.isFinishing }
        assertEquals(2, Store.members.first { it.mobile == "0123999999" }.groupId)
    }

    @Test
    fun memberReportListsAndSearchesDownline() {
        val a = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val f = MemberReportFragment()
        a.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        val list = f.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor { list.adapter!!.itemCount == 2 }
        val search = f.requireView().findViewById<CustomSearchEditText>(R.id.searchEditText)!!
        search.binding.textInput.setText("nobody")
        search.binding.searchButton.performClick()
        waitFor { list.adapter!!.itemCount == 0 }
    }
}
