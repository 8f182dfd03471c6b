/*
 * Robolectric tests for the home screen and the dialogs and widgets around it, run against a local
 * backend. The backend's URL is put in the app.baseUrl system property before each test. signIn
 * logs the first Store member in on that backend and saves the token, so screens load data as that
 * member. Several tests also store the member's user object under USER before building
 * MainActivity. The class keeps its own waitFor, which idles the main looper while polling so
 * callbacks posted by network replies run. Results are read from started-activity intents, shown
 * dialogs, fragments and backend records such as CheckIns.
 */
package home

import android.app.Application
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.evneren.eightpm4d.common.view.LottieAnimatorSwipeRefreshLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.CheckIns
import backend.Store
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.module.main.ui.activity.ContactUsActivity
import com.evneren.eightpm4d.module.main.ui.activity.MainActivity
import com.evneren.eightpm4d.server.response.AppVersionCover
import android.widget.ProgressBar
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
import org.robolectric.shadows.ShadowEnvironment
import unnamed.AppUpdateDialog
import com.evneren.eightpm4d.module.bet.ui.activity.HowToBetThreeActivity
import androidx.viewpager2.widget.ViewPager2
import unnamed.PreferenceRepository
import unnamed.SessionManager
import unnamed.AnnouncementListFragment
import com.google.android.material.tabs.TabLayout
import com.evneren.eightpm4d.module.bet.ui.activity.BetOneActivity
import com.evneren.eightpm4d.module.wallet.ui.activity.HistoryActivity
import testing.showCheckInDialog
import testing.tap

@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so Store.members is read afresh on each access. The first member is the account
     * every test signs in as.
     */
    private val member get() = Store.members[0]

    @Before
    fun signIn() {
        // Backend.start returns the server's base URL. It is set as a system property before any
        // activity is built, so the app's requests go to it.
        System.setProperty("app.baseUrl", Backend.start())
        // The token from logging the member in on the backend is saved under TOKEN, so activities
        // start already signed in.
        PreferenceRepository(app).save(Store.login(member.mobile, member.password).token, PreferenceRepository.TOKEN)
    }

    /**
     * Polls for at most 20000 ms. Each round sleeps 20 ms and then idles the main looper so posted
     * callbacks run, which gives at most about 1000 rounds. The final assertTrue fails the test if
     * the condition still does not hold when time runs out.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }

    /**
     * A bare AppCompatActivity, already through setup, that hosts dialogs and views needing an
     * activity context.
     */
    private fun host() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun contactUsListsCmsContactsAndEachOpensItsApp() {
        val activity = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        // Five contacts are expected from the CMS. The adapter count is polled because the list
        // fills asynchronously.
        waitFor { list.adapter!!.itemCount == 5 }
        // Rows 2, 3, 0 and 4 are tapped in that order. Each resulting intent is reduced to its
        // action and data string, so the expected list pairs a mail intent, a dial intent and two
        // view intents with those rows.
        val opened = listOf(2, 3, 0, 4).map { list.tap(it); shadowOf(activity).nextStartedActivity.let { i -> "${i.action} ${i.dataString}" } }
        assertEquals(listOf("${Intent.ACTION_SENDTO} mailto:support@example.com", "${Intent.ACTION_DIAL} tel:+60123456789",
            "${Intent.ACTION_VIEW} https://wa.me/60123456789", "${Intent.ACTION_VIEW} https://example.com"), opened)
    }

    @Test
    fun dailyCheckInRecordsAndShowsReward() {
        // showCheckInDialog opens the check-in dialog on a bare host, and the button click sends
        // the check-in to the backend.
        val dialog = showCheckInDialog(host())
        dialog.findViewById<View>(R.id.checkInButton)!!.performClick()
        // Waits until exactly one date is recorded for the member and a dialog newer than the
        // check-in one is showing.
        waitFor { CheckIns.dates[member.id]?.size == 1 && ShadowDialog.getLatestDialog() != dialog }
        // The single recorded date must equal Store.today().
        assertEquals(listOf(Store.today()), CheckIns.dates[member.id])
    }

    @Test
    fun howToBetThreeShowsTheStepOfItsIndex() {
        val activity = Robolectric.buildActivity(HowToBetThreeActivity::class.java).setup().get()
        // The ViewPager2 is the content frame's first child, and it holds six steps.
        val pager = activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewPager2
        assertEquals(6, pager.adapter!!.itemCount)
        // Measuring and laying out gives the pager a size, so it can create and attach its page
        // fragments.
        pager.measure(0, 0); pager.layout(0, 0, 1000, 2000)
        pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        // FragmentStateAdapter tags its page fragments with "f" plus the item id, so f1 is the
        // page at index 1 when ids equal positions.
        val view = activity.supportFragmentManager.findFragmentByTag("f1")!!.requireView()
        assertEquals(activity.getString(R.string.keypad_function), view.requireViewById<TextView>(R.id.titleTextView).text.toString())
        // The page at index 1 shows the second step's layout and hides the first step's.
        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.stepTwoLinearlayout).visibility)
        assertEquals(View.GONE, view.requireViewById<View>(R.id.stepOneLinearLayout).visibility)
    }

    @Test
    fun homeTabShowsMenuTiles() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.requireViewById<RecyclerView>(R.id.menuRecyclerView)
        // Six tiles are expected once the home data arrives. The layout pass binds view holders so
        // that the holder at position 0 can be read.
        waitFor { list.adapter!!.itemCount == 6 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val tile = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(main.getString(R.string.bet_now), tile.requireViewById<TextView>(R.id.textView).text.toString())
    }

    @Test
    fun appUpdateDownloadsTheApkAndOpensTheInstaller() {
        val activity = host()
        // Robolectric keeps the public Download folder outside its external storage root; the device does not.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).parentFile!!.toPath())
        // The version 9.9.9 is offered, with the download pointing at an APK served by the
        // backend.
        val cover = AppVersionCover("9.9.9", "1.0.0", "${Store.base}download/app.apk", "app.apk")
        // The dialog receives its arguments under the keys BOOLEAN and OBJECT. Idling the looper
        // then shows it.
        AppUpdateDialog().apply { arguments = bundleOf("BOOLEAN" to false, "OBJECT" to cover) }.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.updateButton)!!.performClick()
        // The download does not finish within the click. The installer intent is polled for until
        // it is the next started activity.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The APK is offered through a content URI under the public Download folder, which the
        // storage override above places inside external storage.
        assertEquals("content://com.evneren.eightpm4d.fileprovider/external/Download/exampleapp/app.apk", intent.dataString)
        // After the download, the progress bar reads 100 and the status text reads the completed
        // message.
        assertEquals(100, dialog.findViewById<ProgressBar>(R.id.progressBar)!!.progress)
        assertEquals(activity.getString(R.string.download_completed), dialog.findViewById<TextView>(R.id.statusTextView)!!.text.toString())
    }

    @Test
    fun homeTilesOpenTheirScreens() {
        // The member's user object is stored before MainActivity is built, so the home screen
        // starts with it.
        PreferenceRepository(app).putObject(Store.user(member), PreferenceRepository.USER)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.requireViewById<RecyclerView>(R.id.menuRecyclerView)
        // Waits for the tiles and for more than one SessionManager.getOthers entry before tapping,
        // so every tile has its data loaded.
        waitFor { list.adapter!!.itemCount >= 6 && SessionManager.getOthers().size > 1 }
        // Tiles 0, 3 and 4 must start BetOneActivity, then HistoryActivity with OPEN_TYPE
        // HISTORY_ORDER, then a page whose URL is the backend's result path.
        list.tap(0)
        assertEquals(BetOneActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        list.tap(3)
        val orders = shadowOf(main).nextStartedActivity
        assertEquals(HistoryActivity::class.java.name, orders.component!!.className)
        assertEquals("HISTORY_ORDER", orders.getStringExtra("OPEN_TYPE"))
        list.tap(4)
        assertEquals("${Store.base}result", shadowOf(main).nextStartedActivity.getStringExtra("URL"))
    }

    @Test
    fun dailyCheckInShowsAfterHomeLoadsUntilDoNotShowAgainIsTicked() {
        val prefs = PreferenceRepository(app)
        prefs.putObject(Store.user(member), PreferenceRepository.USER)
        // Counts every shown dialog that contains the do-not-show-again checkbox, that is, every
        // check-in dialog shown across both launches.
        val checkIns = { ShadowDialog.getShownDialogs().count { it.findViewById<View>(R.id.doNotShowAgainCheckBox) != null } }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { checkIns() == 1 }
        // Ticking the checkbox in the first check-in dialog is what must keep the dialog from
        // returning.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.doNotShowAgainCheckBox)!!.performClick()
        // OTHER_URL is cleared before the second launch. The test then waits for
        // SessionManager.getOthers to fill again and idles, so the second home load has passed the
        // point where the dialog would show.
        prefs.save(null, "OTHER_URL")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { SessionManager.getOthers().isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        // Still one, so the second launch showed no new check-in dialog.
        assertEquals(1, checkIns())
    }

    @Test
    fun pullToRefreshHeaderTellsPullReleaseAndLoading() {
        // Built with a null AttributeSet and laid out at 400 by 400 so it handles touch events.
        val layout = LottieAnimatorSwipeRefreshLayout(host(), null)
        layout.measure(0, 0); layout.layout(0, 0, 400, 400)
        // The header is the layout's first child, and the header's second child is its status
        // text.
        val text = (layout.getChildAt(0) as ViewGroup).getChildAt(1) as TextView
        // A drag from y 0 to 50 and then 150, followed by a release. The text is read after each
        // event and the reading after DOWN is dropped. The expected results are pull-down text at
        // 50, release text at 150, and loading text after UP.
        val seen = listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 50f, MotionEvent.ACTION_MOVE to 150f, MotionEvent.ACTION_UP to 150f)
            .map { (action, y) -> layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, y, 0)); text.text.toString() }
        assertEquals(listOf(R.string.pull_down_to_refresh, R.string.release_to_refresh, R.string.loading).map(app::getString), seen.drop(1))
    }

    @Test
    fun announcementShowsAfterHomeLoadsUntilDoNotShowAgainIsTicked() {
        val prefs = PreferenceRepository(app)
        prefs.putObject(Store.user(member), PreferenceRepository.USER)
        // Returns the AnnouncementListFragment in the given activity, or null when none is
        // attached.
        val popup = { main: MainActivity -> main.supportFragmentManager.fragments.filterIsInstance<AnnouncementListFragment>().firstOrNull() }
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { popup(first)?.view != null }
        val page = popup(first)!!.requireView()
        // A single tab is expected on the announcement popup.
        assertEquals(1, page.requireViewById<TabLayout>(R.id.tabLayout).tabCount)
        page.requireViewById<View>(R.id.doNotShowAgainCheckBox).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Ticking the checkbox closes the popup, so after idling no announcement fragment remains.
        assertEquals(null, popup(first))
        // As in the check-in test, OTHER_URL is cleared and the second launch is given time to
        // finish loading before the popup is checked.
        prefs.save(null, "OTHER_URL")
        val second = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { SessionManager.getOthers().isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, popup(second))
    }
}
