package com.evneren.eightpm4d.module.wallet

import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.Store
import backend.Wallet
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.common.view.CustomSpinnerEditText
import com.evneren.eightpm4d.common.view.CustomTextView
import com.evneren.eightpm4d.module.main.ui.activity.MainActivity
import com.evneren.eightpm4d.module.wallet.ui.activity.DepositActivity
import com.google.android.material.snackbar.Snackbar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.PreferenceRepository
import java.time.Duration
import testing.signInOnBackend
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class DepositActivityTest {
    private val member get() = Store.members.first { it.id == 1 }

    @Before
    fun setUp() = signInOnBackend()

    @After
    fun tearDown() = Backend.stop()

    private fun <T : View> DepositActivity.v(id: Int): T = findViewById<T>(id)!!
    private fun DepositActivity.value(id: Int) = v<CustomTextView>(id).textValue

    /** Opens the screen, chooses bank transfer and picks the first bank. */
    private fun openWithBank(): DepositActivity {
        val a = Robolectric.buildActivity(DepositActivity::class.java, Intent()).setup().get()
        a.v<View>(R.id.bankTransferMethodLinearLayout).performClick()
        val list = a.v<RecyclerView>(R.id.bankRecyclerView)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { a.value(R.id.bankCustomTextView) == "Maybank" }
        return a
    }

    private fun snackText(a: DepositActivity): String? =
        a.window.decorView.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun pickBankShowsItsDetails() {
        val a = openWithBank()
        assertEquals("8PM Sdn Bhd", a.value(R.id.bankHolderCustomTextView))
        assertEquals("514011223344", a.value(R.id.bankAccountCustomTextView))
    }

    @Test
    fun copyAccountNumber() {
        val a = openWithBank()
        a.v<View>(R.id.copyImageView).performClick()
        waitFor { snackText(a) != null }
        val clip = a.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals("514011223344", clip.getItemAt(0).text.toString())
        assertFalse(a.isFinishing)
    }

    @Test
    fun amountBelowMinimumShowsTheRule() {
        val a = openWithBank()
        a.v<CustomSpinnerEditText>(R.id.amountEditText).text = "5"
        a.v<View>(R.id.submitButton).performClick()
        waitFor { snackText(a)?.contains("between") == true }
        assertTrue(Wallet.orders.isEmpty())
    }

    @Test
    fun submitMakesAnOrderAndGoesHome() {
        val a = openWithBank()
        a.v<CustomSpinnerEditText>(R.id.amountEditText).text = "100"
        a.v<View>(R.id.submitButton).performClick()
        waitFor { a.isFinishing }
        assertEquals(100.0, Wallet.orders.single()["amount"])
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }
}
