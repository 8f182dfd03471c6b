/*
 * Robolectric tests that drive the blog menu, blog and promotion screens against a local backend,
 * which is signed in on before each test and stopped after it. Most tests build a BlogFragment
 * inside a bare FragmentActivity through blogRows. They then click its child views by index and
 * read either the next started activity intent or the latest dialog to see what each row did. The
 * other tests launch BlogActivity or PromotionActivity directly and poll with waitFor until
 * backend data has reached their tabs or list. Row indices are fixed positions in the fragment's
 * view, so inserting or reordering rows shifts every index used here.
 */
package home

import android.content.DialogInterface
import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import backend.Backend
import backend.Store
import com.evneren.eightpm4d.base.BaseWebViewActivity
import com.evneren.eightpm4d.module.authenticate.ui.activity.CurrencyActivity
import com.evneren.eightpm4d.module.home.ui.activity.HowToEarnActivity
import com.evneren.eightpm4d.module.main.ui.activity.BlogActivity
import com.evneren.eightpm4d.module.main.ui.activity.CustomAppNameAndIconActivity
import com.evneren.eightpm4d.module.main.ui.activity.PromotionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import testing.signInOnBackend
import testing.waitFor
import unnamed.AppUpdateDialog
import unnamed.BlogFragment
import unnamed.BlogListFragment
import unnamed.PreferenceRepository
import unnamed.PromotionDialogFragment
import com.evneren.eightpm4d.module.bet.ui.activity.HowToBetActivity

@RunWith(RobolectricTestRunner::class)
class BlogScreensTest {
    /**
     * Paired with Backend.stop in tearDown, so each test starts signed in on its own backend run.
     */
    @Before
    fun setUp() = signInOnBackend()

    @After
    fun tearDown() = Backend.stop()

    @Test
    fun blogRowsOpenTheirScreens() {
        // The terms URL goes into the CMS preference before the fragment is built, so the terms
        // row has a URL to pass on when clicked.
        PreferenceRepository.instance!!.putObject(mapOf("terms_url" to "${Store.base}terms"), PreferenceRepository.CMS)
        val rows = blogRows()
        // Children 4 through 9 are the six rows that start activities. nextStartedActivity removes
        // the intent it returns from the queue, so the list holds exactly one intent per row, in
        // click order.
        val opened = (4 until 10).map {
            rows.getChildAt(it).performClick()
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        }
        // The expected classes follow children 4 to 9, so index 3 in this list is child 7 (4 + 3),
        // the web view row.
        assertEquals(listOf(BlogActivity::class.java.name, HowToEarnActivity::class.java.name, HowToBetActivity::class.java.name,
            BaseWebViewActivity::class.java.name, CurrencyActivity::class.java.name, CustomAppNameAndIconActivity::class.java.name),
            opened.map { it?.component?.className })
        // opened[3] is the BaseWebViewActivity intent, and the terms URL stored at the start must
        // arrive as its URL extra.
        assertEquals("${Store.base}terms", opened[3].getStringExtra("URL"))
    }

    @Test
    fun blogShowsBackendCategoriesAndAnArticleTapOpensItsCategory() {
        val activity = Robolectric.buildActivity(BlogActivity::class.java).setup().get()
        val tabs = activity.binding.tabLayout
        // Three tabs are expected: All plus the two categories named in the next assertion. The
        // count is polled because the categories load asynchronously.
        waitFor { tabs.tabCount == 3 }
        assertEquals(listOf("All", "Tips", "News"), (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })
        // Pager fragments can exist before their views are created, so the test waits for one that
        // has a view and takes the first of these as the All list.
        waitFor { activity.supportFragmentManager.fragments.any { it is BlogListFragment && it.view != null } }
        val all = activity.supportFragmentManager.fragments.first { it is BlogListFragment && it.view != null }.requireView() as ViewGroup
        // Child 1 of the list's root is read as the first article row.
        assertEquals("New draw days", (all.getChildAt(1) as TextView).text)
        all.getChildAt(1).performClick()
        // Tapping the article moves the pager to the page of its category. Page 2 is the third
        // tab, News, and the activity title follows that page.
        waitFor { activity.binding.viewPager.currentItem == 2 }
        assertEquals("News", activity.title)
    }

    @Test
    fun promotionsListFromBackendAndATapOpensItsPage() {
        val activity = Robolectric.buildActivity(PromotionActivity::class.java).setup().get()
        // The RecyclerView is the first child of the content frame, and two promotion rows are
        // expected from the backend.
        val list = activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        waitFor { list.childCount == 2 }
        list.getChildAt(1).performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is PromotionDialogFragment } }
        val dialog = activity.supportFragmentManager.fragments.first { it is PromotionDialogFragment }
        // Clicking the second row opens a PromotionDialogFragment, whose STRING argument is a page
        // address ending in promotion/2.
        assertTrue(dialog.requireArguments().getString("STRING")!!.endsWith("promotion/2"))
    }

    @Test
    fun clearCacheAndLogoutAskFirstThenAct() {
        val rows = blogRows()
        // A file in the cache directory gives the clear-cache action something to delete.
        val cached = File(RuntimeEnvironment.getApplication().cacheDir, "page").apply { writeText("x") }
        // Rows 10 and 11 each open a confirmation AlertDialog. The main looper is idled so the
        // dialog is showing before its positive button is clicked. It is idled again so the work
        // that click posts runs before the next row is clicked.
        for (row in 10..11) {
            rows.getChildAt(row).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // One row must have deleted the cache file and the other must have cleared the stored
        // TOKEN.
        assertFalse(cached.exists())
        assertNull(PreferenceRepository.instance!!.get(null, PreferenceRepository.TOKEN))
    }

    @Test
    fun updateCheckOffersANewerVersion() {
        // A backend version of 9.0.0 makes the update check behind row 12 find a newer version.
        // The test then waits for an AppUpdateDialog in the fragment's child manager.
        Store.latestVer = "9.0.0"
        val rows = blogRows()
        rows.getChildAt(12).performClick()
        // FragmentManager.findFragment walks up from the view to the fragment that owns it.
        val fragment = FragmentManager.findFragment<BlogFragment>(rows)
        waitFor { fragment.childFragmentManager.fragments.any { it is AppUpdateDialog } }
    }

    /**
     * Hosts a fresh BlogFragment in a bare FragmentActivity and returns the fragment's root view,
     * whose children are the clickable rows by index. commitNow makes the view exist before it is
     * read.
     */
    private fun blogRows(): ViewGroup {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = BlogFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView() as ViewGroup
    }
}
