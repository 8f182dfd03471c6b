/*
 * Tests three separate screen behaviours against the backend that setUp starts and signs the
 * seeded member into; tearDown stops that backend after every test. The login test clears the
 * stored token, opens the main screen's login tab and submits the form without a mobile number.
 * The profile test changes the stored member and fires the user-updated event. The splash test
 * only checks which runtime permission the custom splash asks for.
 */
package misc

import android.Manifest
import android.view.View
import backend.Backend
import backend.Store
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.common.view.CustomSpinnerEditText
import com.evneren.eightpm4d.common.view.CustomTextView
import com.evneren.eightpm4d.module.account.ui.activity.ProfileActivity
import com.evneren.eightpm4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.eightpm4d.module.main.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.awaitCms
import testing.signInOnBackend
import testing.waitFor
import unnamed.PreferenceRepository
import unnamed.UserRepository

@RunWith(RobolectricTestRunner::class)
class LoginProfileAndSplashBranchesTest {
    @Before
    fun setUp() = signInOnBackend()

    @After
    fun tearDown() = Backend.stop()

    @Test
    fun loginWithEmptyMobileShowsPhoneRequired() {
        // Overwrites the token that setUp saved with null, so the main screen starts without the
        // signed-in member's token.
        PreferenceRepository.instance!!.save(null, PreferenceRepository.TOKEN)
        // The CMS answer picks the tab again, so the tab is tapped only after awaitCms, or the
        // login tab would be undone.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().awaitCms()
        main.binding.loginLayout.performClick()
        waitFor { main.findViewById<View>(R.id.mobileEditText) != null }
        // Only the password is filled; the mobile field stays empty, so the login check must
        // report the phone error on that field.
        main.findViewById<CustomSpinnerEditText>(R.id.passwordEditText)!!.text = "test1234"
        main.findViewById<View>(R.id.loginButton)!!.performClick()
        val mobile = main.findViewById<CustomSpinnerEditText>(R.id.mobileEditText)!!
        waitFor { mobile.contentError.isNotEmpty() }
        assertEquals(main.getString(R.string.phone_number_is_required), mobile.contentError)
    }

    @Test
    fun profileReloadsWhenTheUserIsUpdated() {
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        val name = activity.requireViewById<CustomTextView>(R.id.fullNameCustomTextView)
        // The first load must show the seeded member's name before the edit, or the later wait
        // could pass on the first load.
        waitFor { name.textValue == "Test Member" }
        // Edits the backend's stored member directly; the screen shows the change only after the
        // event below makes it load the user again.
        Store.members.first { it.id == 1 }.name = "Edited Name"
        UserRepository.userUpdatedEvent.emit(Unit)
        waitFor { name.textValue == "Edited Name" }
    }

    @Test
    fun customSplashAsksForNotifications() {
        val splash = Robolectric.buildActivity(CustomSplashScreenActivity::class.java).setup().get()
        // The request is made after setup returns, so the looper is run until a request is
        // recorded.
        waitFor { shadowOf(splash).lastRequestedPermission != null }
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(splash).lastRequestedPermission.requestedPermissions.toList())
    }
}
