/*
 * Robolectric tests of the account screens against the in-process backend. They cover the profile,
 * removing a bank, editing the profile with its pickers, changing the password, choosing a
 * launcher alias, pull-to-refresh and adding a bank through the withdraw screen. Before each test,
 * signIn starts a fresh backend, starts Koin once per process and stores the first member's token.
 * Screens load over real HTTP, so tests poll with waitFor, which idles the main looper between
 * checks. Assertions read both the views and the backend's Store and AccountStore state.
 */
package account

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import backend.AccountStore
import backend.Backend
import backend.Store
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.module.account.ui.activity.ChangePasswordActivity
import com.evneren.eightpm4d.module.account.ui.activity.EditProfileActivity
import com.evneren.eightpm4d.module.account.ui.activity.ProfileActivity
import com.evneren.eightpm4d.module.main.ui.activity.CustomAppNameAndIconActivity
import com.evneren.eightpm4d.common.activity.SpinnerPickerActivity
import com.evneren.eightpm4d.common.view.CustomSpinnerEditText
import com.evneren.eightpm4d.common.view.CustomTextView
import com.evneren.eightpm4d.common.view.LottieAnimatorSwipeRefreshLayout
import com.evneren.eightpm4d.module.wallet.ui.activity.WithdrawActivity
import com.evneren.eightpm4d.server.response.User
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.google.android.material.snackbar.Snackbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.ContactViewModel
import unnamed.CustomIconViewModel
import unnamed.PreferenceRepository
import unnamed.ProfileViewModel
import unnamed.TextInputViewModel
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads Store.members as it stands after the reset done by
     * Backend.start.
     */
    private val member get() = Store.members[0]

    @Before
    fun signIn() {
        // Backend.start resets the stores, opens a server on a free port and returns its base URL,
        // which goes into app.baseUrl.
        System.setProperty("app.baseUrl", Backend.start())
        // startKoin throws if a global context already exists, so the modules are registered only
        // by the first test in the process.
        if (GlobalContext.getOrNull() == null) startKoin {
            androidContext(app)
            // get() inside each definition resolves the Application that androidContext registers.
            modules(module {
                viewModel { ProfileViewModel(get()) }
                viewModel { TextInputViewModel(get()) }
                viewModel { ContactViewModel(get()) }
                viewModel { CustomIconViewModel(get()) }
            })
        }
        // Logs in through Store directly rather than through the login screen, and saves the
        // returned token under the TOKEN key.
        PreferenceRepository(app).save(Store.login(member.mobile, member.password).token, PreferenceRepository.TOKEN)
    }

    /**
     * Polls for up to 20 seconds, sleeping 20 ms and running queued main-looper tasks each round
     * so that posted HTTP callbacks are delivered. The final assert fails the test on timeout.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }

    private fun banks(activity: ProfileActivity) = activity.requireViewById<RecyclerView>(R.id.recyclerView)

    @Test
    fun profileShowsUserAndBanks() {
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // Waits until the list shows one row per bank that AccountStore holds for the member.
        waitFor { banks(activity).adapter!!.itemCount == AccountStore.extra(member).banks.size }
        assertEquals(member.username, activity.requireViewById<TextView>(R.id.usernameTextView).text.toString())
    }

    @Test
    fun removeBankAsksThenRemoves() {
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        waitFor { banks(activity).findViewHolderForAdapterPosition(0) != null }
        // Clicking a bank row is expected to open a confirmation dialog.
        banks(activity).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        // Counted before confirming, so the expected size after removal is one less.
        val before = AccountStore.extra(member).banks.size
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { banks(activity).adapter!!.itemCount == before - 1 }
        assertEquals(before - 1, AccountStore.extra(member).banks.size)
    }

    @Test
    fun editProfileChecksFieldsThenUpdates() {
        // Turns the backend's profile map into the app's User by serializing it with the backend's
        // Gson and parsing it with the app's Gson.
        val user = unnamed.JsonParser.gson().fromJson(Backend.gson.toJson(AccountStore.profile(member)), com.evneren.eightpm4d.server.response.User::class.java)
        val controller = Robolectric.buildActivity(EditProfileActivity::class.java, Intent(app, EditProfileActivity::class.java).putExtra("OBJECT", user)).setup()
        val activity = controller.get()
        val email = activity.requireViewById<CustomSpinnerEditText>(R.id.emailEditText)
        assertEquals(member.email, email.text)
        // The text has no '@', and the error is asserted after a single idle, without waiting for
        // any backend answer.
        email.text = "not-an-email"
        activity.requireViewById<TextView>(R.id.updateButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.email_is_required), email.error)
        email.text = "new@example.com"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        activity.requireViewById<CustomSpinnerEditText>(R.id.nameEditText).text = "New Name"
        activity.requireViewById<TextView>(R.id.updateButton).performClick()
        waitFor { activity.isFinishing }
        // member is the same Store object that update-profile changes, so its fields show what was
        // saved.
        assertEquals("New Name", member.name)
        assertEquals("new@example.com", member.email)
    }

    @Test
    fun changePasswordChecksRulesThenUpdates() {
        val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        fun field(id: Int) = activity.requireViewById<CustomSpinnerEditText>(id)
        // Fills all three fields, lets 600 ms of looper time pass, clicks update and runs what the
        // click posted.
        fun submit(current: String, new: String, confirm: String) {
            field(R.id.currentPasswordEditText).text = current
            field(R.id.newPasswordEditText).text = new
            field(R.id.confirmNewPasswordEditText).text = confirm
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            activity.requireViewById<TextView>(R.id.updateButton).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A five-character new password puts length errors on both the new and the confirm fields
        // after one idle.
        submit("test1234", "short", "short")
        assertEquals(app.getString(R.string.invalid_password_digits), field(R.id.newPasswordEditText).error)
        assertEquals(app.getString(R.string.invalid_confirm_password_digits), field(R.id.confirmNewPasswordEditText).error)
        // With a wrong current password, the backend's 422 message is expected to show in a
        // snackbar.
        submit("wrongpass", "newpass99", "newpass99")
        waitFor { snackbarText(activity) == "The current password is incorrect." }
        // Matching lengths but different values: the password_is_not_matched text is expected in
        // the snackbar.
        submit("test1234", "newpass99", "newpass98")
        waitFor { snackbarText(activity) == app.getString(R.string.password_is_not_matched) }
        submit("test1234", "newpass99", "newpass99")
        // A valid change reaches change-password, which stores the new password on the member.
        waitFor { member.password == "newpass99" }
        // The answer reaches the screen after the backend saves; the screen closes once its message is gone.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); activity.isFinishing }
    }

    private fun snackbarText(activity: ChangePasswordActivity) =
        activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun pickingAnAliasEnablesExactlyOne() {
        val activity = Robolectric.buildActivity(CustomAppNameAndIconActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.findViewHolderForAdapterPosition(2) != null }
        // Row 2 is clicked and confirmed. Afterwards only the camera alias of the four components
        // is enabled, the activity finishes, starts that alias and saves "2" under
        // APP_CUSTOM_NAME_AND_ICON.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Component names are prefixed with the app package, and the splash activity is among
        // them, expected disabled.
        val states = listOf("module.authenticate.ui.activity.SplashScreenActivity", "CustomGmailLauncherActivity",
            "CustomCameraLauncherActivity", "CustomGameLauncherActivity")
            .map { app.packageManager.getComponentEnabledSetting(ComponentName(app, "com.evneren.eightpm4d.$it")) }
        assertEquals(listOf(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.COMPONENT_ENABLED_STATE_DISABLED), states)
        assertTrue(activity.isFinishing)
        assertEquals("com.evneren.eightpm4d.CustomCameraLauncherActivity", shadowOf(app).nextStartedActivity?.component?.className)
        assertEquals("2", PreferenceRepository(app).get(null, "APP_CUSTOM_NAME_AND_ICON"))
    }

    /**
     * Opens ProfileActivity and waits until the username text is filled, which shows the profile
     * answer has arrived.
     */
    private fun loadedProfile() = Robolectric.buildActivity(ProfileActivity::class.java).setup().get().also { activity ->
        waitFor { activity.requireViewById<TextView>(R.id.usernameTextView).text.isNotEmpty() }
    }

    @Test
    fun pullToRefreshReloadsProfile() {
        val activity = loadedProfile()
        // Changes the name only in the store, so the screen can show it only after a reload.
        member.name = "Renamed Member"
        // Invokes each registered refresh listener directly instead of simulating a swipe gesture.
        activity.requireViewById<LottieAnimatorSwipeRefreshLayout>(R.id.lottieSwipeRefreshLayout).onRefreshListeners.forEach { it() }
        waitFor { activity.requireViewById<CustomTextView>(R.id.fullNameCustomTextView).textValue == "Renamed Member" }
    }

    @Test
    fun emptyBankListIsHidden() {
        // Cleared before the screen opens, so its first load brings an empty bank list.
        AccountStore.extra(member).banks.clear()
        assertEquals(View.GONE, banks(loadedProfile()).visibility)
    }

    @Test
    fun editOpensEditProfileWithTheUser() {
        loadedProfile().requireViewById<View>(R.id.editProfileLayout).performClick()
        // nextStartedActivity takes the intent that the click started, and the user travels in its
        // OBJECT extra.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(EditProfileActivity::class.java.name, next.component?.className)
        // getParcelableExtra without a class argument is deprecated, so the warning is suppressed.
        @Suppress("DEPRECATION")
        assertEquals(member.username, next.getParcelableExtra<User>("OBJECT")?.username)
    }

    @Test
    fun addBankOpensWithdrawForTheProfileWhichListsTheNewBankOnReturn() {
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup()
        waitFor { banks(profile.get()).adapter!!.itemCount == AccountStore.extra(member).banks.size }
        // The action view is expected to start WithdrawActivity with OPEN_TYPE set to PROFILE.
        profile.get().requireViewById<View>(R.id.actionView).performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(WithdrawActivity::class.java.name, next.component?.className)
        assertEquals("PROFILE", next.getStringExtra("OPEN_TYPE"))
        val withdraw = Robolectric.buildActivity(WithdrawActivity::class.java, next).setup().get()
        waitFor { withdraw.requireViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount == AccountStore.extra(member).banks.size }
        // Pausing and resuming around a store change acts as the return from the withdraw screen,
        // and the list must reload on resume to show the added bank.
        profile.pause()
        AccountStore.addBank(member, "Bank B", member.name, "55554444")
        profile.resume()
        waitFor { banks(profile.get()).adapter!!.itemCount == AccountStore.extra(member).banks.size }
    }

    @Test
    fun editProfilePickersChooseGenderAndBirthDateThenUpdateSendsThem() {
        val user = unnamed.JsonParser.gson().fromJson(Backend.gson.toJson(AccountStore.profile(member)), User::class.java)
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java, Intent(app, EditProfileActivity::class.java).putExtra("OBJECT", user)).setup().get()
        fun field(id: Int) = activity.requireViewById<CustomSpinnerEditText>(id)
        // input is the field's inner view, and clicking it is expected to start
        // SpinnerPickerActivity.
        field(R.id.genderEditText).input.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SpinnerPickerActivity::class.java.name, next.component?.className)
        val picker = Robolectric.buildActivity(SpinnerPickerActivity::class.java, next).setup().get()
        (picker.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView).performItemClick(null, 1, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("f", field(R.id.genderEditText).text)
        field(R.id.dobEditText).input.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dates = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months are zero-based, so 4 is May and the field shows 2000-05-06.
        dates.updateDate(2000, 4, 6)
        dates.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2000-05-06", field(R.id.dobEditText).text)
        activity.requireViewById<TextView>(R.id.updateButton).performClick()
        waitFor { activity.isFinishing }
        // Both picked values reached update-profile, which keeps them in the member's Extra.
        assertEquals(listOf("f", "2000-05-06"), AccountStore.extra(member).let { listOf(it.gender, it.dob) })
    }

    @Test
    fun topLayoutShowsProfileInfoWithPackageRank() {
        val activity = loadedProfile()
        // Tapping the top layout is expected to open a dialog whose message equals the package
        // rank shown on the screen.
        activity.requireViewById<View>(R.id.topLayout).performClick()
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        val rank = activity.requireViewById<TextView>(R.id.packageRankTextView).text.toString()
        assertEquals(rank, ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
