/*
 * Runs the withdraw screen against a backend started per test. Member 1 starts with 1000 and
 * exactly one bank account, and is signed in. The tests check the balance display and its hide and
 * refresh toggles, add a bank through two stacked dialogs, check that an empty amount is rejected,
 * and submit a withdrawal. As in the transfer tests, a local waitFor polls by advancing the main
 * looper.
 */
package com.evneren.eightpm4d.module.wallet

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.Store
import backend.AccountStore
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.common.view.CustomSpinnerEditText
import com.evneren.eightpm4d.module.wallet.ui.activity.WithdrawActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.PreferenceRepository
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WithdrawActivityTest {
    /**
     * A getter rather than a stored value, so every read looks the member up in Store again.
     */
    private val member get() = Store.members.first { it.id == 1 }

    @Before
    fun setUp() {
        System.setProperty("app.baseUrl", Backend.start())
        member.balance = 1000.0
        // Removes every bank except id 1, so the list starts with exactly one row and adding one
        // makes it two.
        AccountStore.extra(member).banks.removeIf { it["id"] != 1 }
        PreferenceRepository(RuntimeEnvironment.getApplication()).save(Store.login(member.mobile, member.password).token, PreferenceRepository.TOKEN)
    }

    @After
    fun tearDown() = Backend.stop()

    /**
     * Up to 50 rounds of 600 ms of looper time plus a 100 ms real sleep, then an AssertionError.
     */
    private fun waitFor(check: () -> Boolean) {
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            if (check()) return
            Thread.sleep(100)
        }
        throw AssertionError("timed out")
    }

    private fun open() = Robolectric.buildActivity(WithdrawActivity::class.java, Intent()).setup().get()
    /**
     * The cast to T is unchecked, and the !! throws if the id is missing from the layout.
     */
    private fun <T : View> WithdrawActivity.v(id: Int): T = findViewById<T>(id)!!
    private fun WithdrawActivity.text(id: Int) = v<TextView>(id).text.toString()
    private fun WithdrawActivity.banks() = v<RecyclerView>(R.id.recyclerView)

    @Test
    fun balanceIsShownHiddenAndRefreshed() {
        val a = open()
        // 1000.0 is shown with a grouping comma and two decimals, as "1,000.00".
        waitFor { a.text(R.id.walletBalanceTextView) == "1,000.00" }
        a.v<View>(R.id.balanceVisibilityImageView).performClick()
        // The first toggle masks the balance as "****", and the second toggle shows it again.
        waitFor { a.text(R.id.walletBalanceTextView) == "****" }
        a.v<View>(R.id.balanceVisibilityImageView).performClick()
        // Changing the backend balance does not update the screen by itself. Only the refresh tap
        // brings in 800.00.
        member.balance = 800.0
        a.v<View>(R.id.refreshImageView).performClick()
        waitFor { a.text(R.id.walletBalanceTextView) == "800.00" }
    }

    @Test
    fun addBankFromTheList() {
        val a = open()
        waitFor { a.banks().adapter!!.itemCount == 1 }
        a.v<View>(R.id.actionView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it, 1, 1) }
        shadowOf(Looper.getMainLooper()).idle()
        val form = ShadowDialog.getLatestDialog() as AlertDialog
        // The form's input is found by searching its view tree, so no view id is needed.
        edit(form.window!!.decorView)!!.setText("99887766")
        form.getButton(Dialog.BUTTON_POSITIVE).performClick()
        waitFor { a.banks().adapter!!.itemCount == 2 }
        // The new account is appended last in the member's bank list, holding the typed number.
        assertEquals("99887766", AccountStore.extra(member).banks.last()["account_number"])
    }

    /**
     * Depth-first search returning the first EditText under v, or null if none exists.
     */
    private fun edit(v: View): EditText? =
        v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }

    @Test
    fun emptyAmountIsRequired() {
        val a = open()
        waitFor { a.banks().adapter!!.itemCount == 1 }
        a.v<View>(R.id.submitButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Amount is required", a.v<CustomSpinnerEditText>(R.id.amountEditText).error)
    }

    @Test
    fun submitWithdrawsAndCloses() {
        val a = open()
        waitFor { a.banks().findViewHolderForAdapterPosition(0) != null }
        // A bank row is selected before the amount is entered, so that submit has an account to
        // use.
        a.banks().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        a.v<CustomSpinnerEditText>(R.id.amountEditText).text = "100"
        a.v<View>(R.id.submitButton).performClick()
        waitFor { a.isFinishing }
        // 1000 less the 100 withdrawn leaves 900.
        assertEquals(900.0, member.balance, 0.0)
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
    }
}
