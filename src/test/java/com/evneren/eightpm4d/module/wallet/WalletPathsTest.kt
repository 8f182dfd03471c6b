/*
 * Follows wallet flows the way a user reaches them from the app's start. The setup signs in and
 * caches member 1's user object under USER. One test goes through the splash, the main menu, the
 * turnover screen's referral list and a transfer dialog into TransferActivity, then checks that
 * 100 moved between the members. The other seeds check-in history, presses the enabled check-in
 * button in the shown dialog, follows it to DepositActivity, and submits a bank-transfer deposit
 * until the backend's Wallet records one order.
 */
package com.evneren.eightpm4d.module.wallet

import android.Manifest
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.CheckIns
import backend.Store
import backend.Wallet
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.common.view.CustomSpinnerEditText
import com.evneren.eightpm4d.module.authenticate.ui.activity.SplashScreenActivity
import com.evneren.eightpm4d.module.main.ui.activity.MainActivity
import com.evneren.eightpm4d.module.turnover.view.activity.TurnoverActivity
import com.evneren.eightpm4d.module.wallet.ui.activity.DepositActivity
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
import org.robolectric.shadows.ShadowDialog
import testing.awaitCms
import testing.signInOnBackend
import testing.tap
import testing.waitFor
import unnamed.PreferenceRepository
import unnamed.ReferralFragment
import unnamed.TransferFragment

/** The wallet screens reached from the app's start, signed in as the seeded member. */
@RunWith(RobolectricTestRunner::class)
class WalletPathsTest {
    private fun member(id: Int) = Store.members.first { it.id == id }

    @Before
    fun setUp() {
        signInOnBackend()
        // Writes the backend's user record for member 1 into preferences, so screens that read
        // USER find a cached profile.
        PreferenceRepository(RuntimeEnvironment.getApplication()).putObject(Store.user(member(1)), PreferenceRepository.USER)
    }

    @After
    fun tearDown() = Backend.stop()

    @Test
    fun aReferralUserTappedAndConfirmedGetsATransfer() {
        Store.affiliate = false
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // peekNextStartedActivity leaves the intent in place, so the next line can still consume
        // it to build MainActivity.
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get().awaitCms()
        val tiles = main.requireViewById<RecyclerView>(R.id.menuRecyclerView)
        // Seven menu tiles are expected, and index 6 is the last one.
        waitFor { tiles.adapter!!.itemCount == 7 }
        tiles.tap(6)
        val turnover = Robolectric.buildActivity(TurnoverActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // single() throws unless exactly one ReferralFragment is attached.
        val page = turnover.supportFragmentManager.fragments.filterIsInstance<ReferralFragment>().single()
        val users = page.requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        waitFor { users.adapter!!.itemCount >= 2 }
        users.tap(1)
        // The transfer dialog is a TransferFragment in the referral page's child manager, and its
        // dialog is an AlertDialog.
        val dialog = page.childFragmentManager.fragments.filterIsInstance<TransferFragment>().single().dialog as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(turnover).nextStartedActivity
        // The intent carries member 3's username under STRING, which TransferActivity uses as the
        // target.
        assertEquals(member(3).username, intent.getStringExtra("STRING"))
        val transfer = Robolectric.buildActivity(TransferActivity::class.java, intent).setup().get()
        transfer.requireViewById<CustomSpinnerEditText>(R.id.amountEditText).text = "100"
        transfer.requireViewById<View>(R.id.transferButton).performClick()
        waitFor { transfer.isFinishing }
        // Member 1 pays 100 to member 3, so their balances read 900 and 100.
        assertEquals(listOf(900.0, 100.0), listOf(member(1).balance, member(3).balance))
    }

    @Test
    fun aCheckInDayThatNeedsADepositLeadsToADeposit() {
        // Six check-in entries are seeded for key 1, so the check-in offered on opening follows
        // them.
        CheckIns.dates[1] = MutableList(6) { "2024-01-0${it + 1}" }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().awaitCms()
        // The lambda is evaluated again on each poll and returns the first shown dialog whose
        // check-in button is enabled.
        val checkIn = { ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<View>(R.id.checkInButton)?.isEnabled == true } }
        waitFor { checkIn() != null }
        checkIn()!!.findViewById<View>(R.id.checkInButton)!!.performClick()
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val deposit = Robolectric.buildActivity(DepositActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The bank list is used after the bank-transfer method is chosen, so this click comes
        // before waiting for its first row.
        deposit.requireViewById<View>(R.id.bankTransferMethodLinearLayout).performClick()
        val banks = deposit.requireViewById<RecyclerView>(R.id.bankRecyclerView)
        waitFor { banks.findViewHolderForAdapterPosition(0) != null }
        banks.tap(0)
        deposit.requireViewById<CustomSpinnerEditText>(R.id.amountEditText).text = "100"
        deposit.requireViewById<View>(R.id.submitButton).performClick()
        // The deposit counts as done once the backend's Wallet holds exactly one order.
        waitFor { Wallet.orders.size == 1 }
    }
}
