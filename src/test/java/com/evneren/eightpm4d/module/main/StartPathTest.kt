/*
 * Drives the app's launch path under Robolectric against a local test backend: splash to main,
 * bottom-tab switching, the toolbar balance refresh, the maintenance wall and the splash error
 * retry. Each test starts the backend in setUp and stops it in tearDown, and backend flags such as
 * Backend.maintenance are reset there so no test leaks state into the next. Activities are built
 * directly, and navigation is checked by reading the intents the shadow application recorded,
 * because Robolectric does not launch the next activity itself. Answers from the backend arrive
 * asynchronously and are awaited with until, which idles the main looper between short sleeps.
 */
package com.evneren.eightpm4d.module.main

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import backend.Backend
import backend.Store
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.module.authenticate.ui.activity.SplashScreenActivity
import com.evneren.eightpm4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.eightpm4d.module.main.ui.activity.MainActivity
import com.evneren.eightpm4d.module.main.ui.activity.MaintenanceActivity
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
import unnamed.PreferenceRepository
import testing.awaitCms
import unnamed.WalletFragment

@RunWith(RobolectricTestRunner::class)
class StartPathTest {
    @Before
    fun setUp() {
        // The returned base URL is published as a system property before any activity is built, so
        // screens created afterwards can reach this backend.
        System.setProperty("app.baseUrl", Backend.start())
        // Granting the notification permission up front means code that checks it finds it already
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() {
        // Cleared before stopping so a maintenance flag set by one test never carries into the
        // next.
        Backend.maintenance = false
        Backend.stop()
    }

    /** Runs the main looper until [done] holds, letting the backend's answers arrive. */
    private fun until(done: () -> Boolean) {
        // Polls at most 50 times with 100 ms sleeps, about five seconds; if done never holds it
        // simply returns and the caller's assertion reports the failure.
        for (i in 0 until 50) {
            // Idling runs work posted to the main thread, such as response callbacks, before the
            // condition is checked.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    /**
     * Pops the next recorded start intent, so each call consumes one; null when none is queued.
     */
    private fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * Signs in with the seeded account and stores its token so screens started afterwards find a
     * saved session.
     */
    private fun login() = PreferenceRepository.instance!!.save(Store.login("0123456789", "test1234").token, PreferenceRepository.TOKEN)

    /**
     * setup drives the activity through create, start and resume before it is returned.
     */
    private inline fun <reified A : Activity> start(): A = Robolectric.buildActivity(A::class.java).setup().get()

    @Test
    fun splashOpensMain() {
        start<SplashScreenActivity>()
        var next: Intent? = null
        // The also block keeps the intent at the moment it is popped, since calling nextStarted
        // again would consume a different one.
        until { nextStarted()?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun tabTapSwapsPage() {
        val main = start<MainActivity>().awaitCms()
        main.binding.walletLayout.performClick()
        // The fragment swap can finish after the click returns, so selection state is checked only
        // once the wallet page is shown.
        until { main.supportFragmentManager.findFragmentById(R.id.fragmentContainerLayout) is WalletFragment }
        assertTrue(main.binding.walletLayout.isSelected)
        assertTrue(!main.binding.homeLayout.isSelected)
    }

    @Test
    fun loggedInToolbarShowsBalanceAndRefreshReloadsIt() {
        login()
        val main = start<MainActivity>()
        val balance = main.binding.toolbarLayout.balanceTextView
        // Non-empty text means the first balance load finished, so the changed value below can
        // only appear through the refresh.
        until { balance.text.isNotEmpty() }
        Store.members.first { it.mobile == "0123456789" }.balance = 1234.5
        main.binding.toolbarLayout.refreshImageView.performClick()
        // The stored 1234.5 is expected as 1,234.50: grouped thousands and two decimals.
        until { balance.text.toString() == "1,234.50" }
        assertEquals("1,234.50", balance.text.toString())
    }

    @Test
    fun maintenanceOpensWallThatClosesWhenItEnds() {
        login()
        // Set before MainActivity starts so its first check already sees maintenance on.
        Backend.maintenance = true
        start<MainActivity>()
        var next: Intent? = null
        until { nextStarted()?.also { next = it } != null }
        assertEquals(MaintenanceActivity::class.java.name, next?.component?.className)
        // The wall is built by hand; the recorded intent above was only inspected.
        val wall = start<MaintenanceActivity>()
        Backend.maintenance = false
        // Emitting resumeEvent makes the wall recheck without a real resume; with the flag now
        // cleared it finishes and opens the custom splash.
        wall.resumeEvent.emit(Unit)
        until { wall.isFinishing }
        assertTrue(wall.isFinishing)
        assertEquals(CustomSplashScreenActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun splashErrorRetriesOnceBackendIsUp() {
        // Parses the port from the end of Store.base, e.g. a base ending in :8080/ trims to :8080
        // and yields 8080, so the backend can come back on the address the app already uses.
        val port = Store.base.trimEnd('/').substringAfterLast(':').toInt()
        // With the backend down, the splash request fails and an error dialog appears.
        Backend.stop()
        start<SplashScreenActivity>()
        until { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        Backend.start(port)
        // The positive button retries; the backend is up again on the same port, so this time the
        // flow reaches MainActivity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var next: Intent? = null
        until { nextStarted()?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next?.component?.className)
    }
}
