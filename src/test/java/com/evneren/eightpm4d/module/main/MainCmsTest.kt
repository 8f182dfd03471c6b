/*
 * Checks how MainActivity reacts to session and CMS state under Robolectric with a test backend. A
 * pending referral code should send a guest to the register tab, and a site without affiliates
 * should hide the referral tab. Home should list the event products.
 */
package com.evneren.eightpm4d.module.main

import android.view.View
import android.widget.ListView
import backend.Backend
import backend.Store
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.module.main.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.awaitCms
import testing.waitFor
import unnamed.HomeFragment
import unnamed.RegisterFragment
import unnamed.SessionManager

@RunWith(RobolectricTestRunner::class)
class MainCmsTest {
    @Before
    fun setUp() {
        System.setProperty("app.baseUrl", Backend.start())
    }

    @After
    fun tearDown() {
        // referralCode is shared state, so it is cleared after each test to keep a code from
        // leaking into the next one.
        SessionManager.referralCode.value = null
        Backend.stop()
    }

    @Test
    fun aReferralLinkOpensTheJoinNowTabForAGuest() {
        // The code is emitted before the activity exists, so MainActivity must pick it up when it
        // starts.
        SessionManager.referralCode.emit("m0123456789")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.supportFragmentManager.findFragmentById(R.id.fragmentContainerLayout) is RegisterFragment }
        assertEquals(true, main.binding.joinNowLayout.isSelected)
    }

    @Test
    fun aSiteWithoutAffiliatesHidesTheReferralTab() {
        // Turned off on the backend store before MainActivity starts and loads its CMS.
        Store.affiliate = false
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().awaitCms()
        assertEquals(View.GONE, main.binding.referralLayout.visibility)
    }

    @Test
    fun homeListsTheEventProducts() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val events = { (main.supportFragmentManager.findFragmentById(R.id.fragmentContainerLayout) as? HomeFragment)?.childFragmentManager?.findFragmentById(R.id.eventContainerLayout) }
        // Reaches into the home fragment's child at eventContainerLayout and waits until the first
        // item in its list is partnership.
        waitFor { (events()?.view as ListView?)?.adapter?.getItem(0) == "partnership" }
    }
}
