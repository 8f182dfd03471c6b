/*
 * Exercises the sign-in screens under Robolectric against a test backend. The backend's address
 * reaches the app through the app.baseUrl system property, and a MYR session currency is seeded
 * before every test. Tests cover the reset-password form, the currency list and switch, and the
 * login tab: empty and wrong passwords, a successful login that stores the token and reopens on a
 * logged-in home, and the forgot-password link. Waiting goes through awaitMain, which polls while
 * idling the main looper, and visible text is matched by walking the whole view tree with texts.
 */
package auth

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.common.view.CustomSpinnerEditText
import com.evneren.eightpm4d.module.authenticate.ui.activity.CurrencyActivity
import com.evneren.eightpm4d.module.authenticate.ui.activity.ResetPasswordActivity
import com.evneren.eightpm4d.module.main.ui.activity.MainActivity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import backend.Store
import org.robolectric.shadows.ShadowDialog
import unnamed.HomeFragment
import unnamed.LoginFragment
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
import unnamed.PreferenceRepository
import testing.awaitCms

@RunWith(RobolectricTestRunner::class)
class AuthScreensTest {
    private val app get() = RuntimeEnvironment.getApplication() as Application

    @Before
    fun setUp() {
        // Must run before any activity is built, so that the app sends its requests to this
        // backend.
        System.setProperty("app.baseUrl", Backend.start())
        // The session currency MYR is what makes the MYR row the checked one in the currency
        // tests.
        PreferenceRepository.instance!!.putObject(mapOf("currency" to "MYR", "mobile_code" to "+60"), PreferenceRepository.CURRENCY)
    }

    @After
    fun tearDown() {
        Backend.stop()
    }

    /**
     * Polls for up to 20 seconds, sleeping 10 ms and then draining the paused main looper each
     * round so posted UI work can run. On timeout it returns quietly and leaves the following
     * assertion to report the failure.
     */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Builds a depth-first list of the text of every TextView below v, buttons included; views
     * without text add nothing, so a match can come from any label or row on screen.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun resetPasswordNeedsMobileThenBackendAcceptsKnownOne() {
        val activity = Robolectric.buildActivity(ResetPasswordActivity::class.java).setup().get()
        val mobile = activity.findViewById<CustomSpinnerEditText>(R.id.mobileEditText)!!
        activity.findViewById<View>(R.id.resetPasswordButton)!!.performClick()
        // The first tap is made while the mobile field is still empty.
        awaitMain { mobile.contentError.isNotEmpty() }
        assertEquals(activity.getString(R.string.mobile_no_is_empty), mobile.contentError)

        mobile.text = "0123456789"
        // Runs whatever the main looper has due within the next second before the second tap is
        // made.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.resetPasswordButton)!!.performClick()
        val sent = activity.getString(R.string.reset_password_sent)
        awaitMain { sent in texts(activity.window.decorView) }
        assertTrue(sent in texts(activity.window.decorView))
    }

    @Test
    fun currencyListShowsMasterDataCurrenciesWithSessionOneChecked() {
        PreferenceRepository.instance!!.putObject(mapOf("currency_list" to listOf(
            mapOf("currency" to "SGD", "mobile_code" to "+65"), mapOf("currency" to "MYR", "mobile_code" to "+60"))),
            PreferenceRepository.MASTER_DATA)
        val activity = Robolectric.buildActivity(CurrencyActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Rows exist as children only once the RecyclerView has laid them out, so this waits for
        // both.
        awaitMain { list.childCount == 2 }
        val rows = (0 until 2).map { list.getChildAt(it) }
        assertEquals(listOf("SGD", "MYR"), rows.map { it.findViewById<TextView>(R.id.regionNameTextView)!!.text.toString() })
        assertEquals(listOf(false, true), rows.map { it.findViewById<AppCompatCheckBox>(R.id.checkBox)!!.isChecked })
    }

    /**
     * Opens MainActivity, waits for its CMS load and switches to the login tab, returning once the
     * login form's mobile field is in the view tree.
     */
    private fun loginTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().awaitCms()
        main.binding.loginLayout.performClick()
        awaitMain { main.findViewById<View>(R.id.mobileEditText) != null }
        return main
    }

    /**
     * Fills both fields and lets a second of main-looper work run before tapping login, matching
     * the order used on the reset screen.
     */
    private fun login(main: MainActivity, mobile: String, password: String) {
        main.findViewById<CustomSpinnerEditText>(R.id.mobileEditText)!!.text = mobile
        main.findViewById<CustomSpinnerEditText>(R.id.passwordEditText)!!.text = password
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        main.findViewById<View>(R.id.loginButton)!!.performClick()
    }

    @Test
    fun loginWithEmptyPasswordShowsRequiredAndSendsNothing() {
        val main = loginTab()
        val password = main.findViewById<CustomSpinnerEditText>(R.id.passwordEditText)!!
        login(main, "0123456789", "")
        awaitMain { password.contentError.isNotEmpty() }
        assertEquals(main.getString(R.string.password_is_required), password.contentError)
        // The first stored member still having no token is taken as proof that no login request
        // reached the backend.
        assertEquals(null, Store.members[0].token)
    }

    @Test
    fun loginWithWrongPasswordShowsServerError() {
        val main = loginTab()
        login(main, "0123456789", "wrong")
        val error = "Invalid mobile number or password."
        // The server message is accepted either as text anywhere on screen or as the mobile
        // field's own error.
        awaitMain { error in texts(main.window.decorView) || main.findViewById<CustomSpinnerEditText>(R.id.mobileEditText)!!.contentError == error }
        assertTrue(error in texts(main.window.decorView) || main.findViewById<CustomSpinnerEditText>(R.id.mobileEditText)!!.contentError == error)
    }

    @Test
    fun loginSavesUserAndTokenThenLandsOnLoggedInHome() {
        val main = loginTab()
        login(main, "0123456789", "test1234")
        val store = PreferenceRepository.instance!!
        // Peeking leaves the intent queued; the start of another activity is the signal that login
        // has completed.
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(Store.members[0].token, store.get("", PreferenceRepository.TOKEN))
        assertTrue(main.isFinishing)
        // A fresh MainActivity, built after the old one is finishing, should open on home and show
        // the member's balance formatted as 1,000.00.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        awaitMain { home.binding.toolbarLayout.balanceTextView.text.isNotEmpty() }
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.fragmentContainerLayout) is HomeFragment)
        assertEquals("1,000.00", home.binding.toolbarLayout.balanceTextView.text.toString())
    }

    @Test
    fun forgotPasswordOpensResetPassword() {
        val main = loginTab()
        // A site with no forgot-password contact.
        PreferenceRepository.instance!!.putObject(mapOf<String, Any>(), PreferenceRepository.CMS)
        main.findViewById<View>(R.id.forgetPasswordTextView)!!.performClick()
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(ResetPasswordActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun currencyChangeAsksToLogoutThenRestarts() {
        PreferenceRepository.instance!!.putObject(mapOf("currency_list" to listOf(
            mapOf("currency" to "SGD", "mobile_code" to "+65"), mapOf("currency" to "MYR", "mobile_code" to "+60"))),
            PreferenceRepository.MASTER_DATA)
        val activity = Robolectric.buildActivity(CurrencyActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        awaitMain { list.childCount == 2 }
        // Row 0 is SGD, which differs from the session's MYR, so the logout confirmation is
        // expected to appear.
        list.getChildAt(0).performClick()
        awaitMain { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(activity.getString(R.string.switching_currency_will_proceed_to_logout) in texts(dialog.window!!.decorView))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        // Accepting the dialog must leave SGD as the selected currency and start MainActivity
        // again.
        assertEquals("SGD", unnamed.CurrencyManager().selectedCurrency()?.currency)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
