/*
 * Runs the transfer form against a backend started per test, with member 1 signed in and both
 * balances set to known values. The tests fill the mobile and amount fields, press transfer, and
 * check the field errors, the toast, whether the activity finishes and the balances in Store. This
 * file has its own waitFor that polls by advancing the main looper.
 */
package com.evneren.eightpm4d.module.wallet

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import backend.Backend
import backend.Store
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.common.view.CustomSpinnerEditText
import com.evneren.eightpm4d.module.wallet.ui.activity.TransferActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.PreferenceRepository
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TransferActivityTest {
    /**
     * first throws if no member has that id.
     */
    private fun member(id: Int) = Store.members.first { it.id == id }

    @Before
    fun setUp() {
        // The URL returned by Backend.start is stored under the app.baseUrl system property before
        // any activity is built.
        System.setProperty("app.baseUrl", Backend.start())
        // Fixed starting balances make the totals checkable: after moving 100, 1000 becomes 900
        // and 50 becomes 150.
        member(1).balance = 1000.0
        member(2).balance = 50.0
        // Logs member 1 in on the backend and saves the returned token under TOKEN in preferences.
        PreferenceRepository(RuntimeEnvironment.getApplication()).save(Store.login(member(1).mobile, member(1).password).token, PreferenceRepository.TOKEN)
    }

    @After
    fun tearDown() = Backend.stop()

    private fun open(intent: Intent = Intent()) = Robolectric.buildActivity(TransferActivity::class.java, intent).setup().get()
    private fun TransferActivity.field(id: Int) = findViewById<CustomSpinnerEditText>(id)!!

    /**
     * Makes up to 50 rounds. Each round advances the main looper by 600 ms, checks, and sleeps 100
     * ms in real time, so it allows about 30 s of looper time before throwing.
     */
    private fun waitFor(check: () -> Boolean) {
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            if (check()) return
            Thread.sleep(100)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun emptyAndMalformedFieldsShowTheirMessages() {
        val a = open()
        a.findViewById<TextView>(R.id.transferButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Mobile number is required", a.field(R.id.mobileEditText).error)
        assertEquals("Amount is required", a.field(R.id.amountEditText).error)
        // "12ab" has letters and "0" is not above zero, so each field fails a different rule than
        // the empty check.
        a.field(R.id.mobileEditText).text = "12ab"
        a.field(R.id.amountEditText).text = "0"
        // The looper is advanced 600 ms so that work posted after the text changes runs before the
        // second submit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        a.findViewById<TextView>(R.id.transferButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Mobile number must be 8 to 12 digits", a.field(R.id.mobileEditText).error)
        assertEquals("Amount must be more than 0", a.field(R.id.amountEditText).error)
    }

    @Test
    fun transferMovesTheBalanceAndCloses() {
        val a = open()
        a.field(R.id.mobileEditText).text = member(2).mobile
        a.field(R.id.amountEditText).text = "100"
        a.findViewById<TextView>(R.id.transferButton)!!.performClick()
        waitFor { a.isFinishing }
        assertEquals(900.0, member(1).balance, 0.0)
        assertEquals(150.0, member(2).balance, 0.0)
        assertEquals("Success", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun usernameExtraSkipsTheMobileCheck() {
        // The username passed in STRING names the target, so the mobile field is never validated.
        // Its error stays null even though it is empty.
        val a = open(Intent().putExtra("STRING", member(2).username))
        a.field(R.id.amountEditText).text = "5000"
        a.findViewById<TextView>(R.id.transferButton)!!.performClick()
        // 5000 is more than the 1000 balance, so the backend refuses and the balance stays at
        // 1000.
        waitFor { ShadowToast.getTextOfLatestToast() == "Insufficient balance." }
        assertEquals(null, a.field(R.id.mobileEditText).error)
        assertEquals(1000.0, member(1).balance, 0.0)
    }
}
