/*
 * Tests the splash screen against a freshly started backend, which setUp starts and tearDown
 * stops. The first test denies the notification request and checks the toast. The second grants
 * the permission and waits for the next activity, then checks that the CMS and master data were
 * stored in SessionManager. The third raises the backend's latest version, checks that the update
 * dialog blocks the way on, cancels it, and sees MainActivity started.
 */
package start

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import backend.Backend
import backend.Store
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.module.authenticate.ui.activity.SplashScreenActivity
import com.evneren.eightpm4d.module.main.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.waitFor
import unnamed.AppUpdateDialog
import unnamed.SessionManager

@RunWith(RobolectricTestRunner::class)
class SplashPromptTest {
    /**
     * A getter, so each use reads the application current at that moment instead of one captured
     * when the test object is built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        System.setProperty("app.baseUrl", Backend.start())
    }

    @After
    fun tearDown() {
        // Puts back the stored latest version, which the update test raises to 9.0.0, so later
        // tests see 1.0.3 again.
        Store.latestVer = "1.0.3"
        Backend.stop()
    }

    @Test
    fun splashAsksForNotifications() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        waitFor { shadowOf(splash).lastRequestedPermission != null }
        val asked = shadowOf(splash).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        // The request code must be 1, the code the result below is delivered with.
        assertEquals(1, asked.requestCode)
        // Denying makes the splash show a toast that names the notification access it needs.
        splash.onRequestPermissionsResult(1, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(splash.getString(R.string.needs_access_to_your_value, splash.getString(R.string.notification)), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun splashKeepsCmsAndMasterDataBeforeGoingOn() {
        // Granted beforehand, so no request is made here.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        // peekNextStartedActivity leaves the intent queued; once one appears, the splash has gone
        // on.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        // The whatsapp_bot contact entry from the CMS answer must already be kept in
        // SessionManager.
        assertEquals("https://wa.me/60123456789", SessionManager.getCmsData()?.contactUs?.first { it?.key == "whatsapp_bot" }?.value)
        assertEquals(true, SessionManager.getMasterData()?.allowGoogleLogin)
    }

    @Test
    fun newerVersionIsOfferedBeforeTheAppGoesOn() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The backend now reports a version higher than the app's.
        Store.latestVer = "9.0.0"
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        waitFor { splash.supportFragmentManager.fragments.any { it is AppUpdateDialog } }
        assertEquals(View.VISIBLE, splash.binding.updateButton.visibility)
        // While the update dialog shows, no next activity has been started.
        assertNull(shadowOf(app).peekNextStartedActivity())
        val prompt = splash.supportFragmentManager.fragments.first { it is AppUpdateDialog } as AppUpdateDialog
        // Cancelling the prompt lets the splash go on to MainActivity.
        prompt.dialog!!.findViewById<View>(R.id.cancelButton)!!.performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
