/*
 * Robolectric tests for the package picker, MainActivity's redirect to it, and the event list,
 * each run signed in on the backend. Screens are inspected through two helpers. lists walks the
 * decor view depth first and returns every ListView in layout order. items reads an adapter's
 * entries. The event tests host an EventFragment whose LIST argument holds EventProduct values,
 * tap a row, and then watch the application's started activities or the fragment's child
 * fragments.
 */
package home

import android.widget.LinearLayout
import android.widget.ListView
import backend.Packages
import backend.Store
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.signInOnBackend
import testing.waitFor
import unnamed.PackageActivity
import unnamed.PreferenceRepository
import unnamed.EventFragment
import unnamed.EventProductFragment
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.evneren.eightpm4d.base.BaseWebViewActivity
import com.evneren.eightpm4d.module.main.ui.activity.MainActivity
import com.evneren.eightpm4d.server.response.EventProduct
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MiscScreensTest {
    @Before
    fun signIn() = signInOnBackend()

    /**
     * Depth first, so ListViews come back in child order. The PackageActivity tests rely on this
     * when they take the first list as ranks and the second as packages.
     */
    private fun lists(a: android.app.Activity): List<ListView> {
        fun walk(v: android.view.View): List<ListView> = when (v) {
            is ListView -> listOf(v)
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
            else -> emptyList()
        }
        return walk(a.window.decorView)
    }

    /**
     * When there is no adapter the count is 0, giving an empty list, so waitFor keeps polling.
     */
    private fun items(list: ListView) = (0 until (list.adapter?.count ?: 0)).map { list.adapter.getItem(it) }

    @Test
    fun aRankListsItsPackages() {
        val a = Robolectric.buildActivity(PackageActivity::class.java).setup().get()
        val (ranks, packages) = lists(a)
        waitFor { items(ranks) == listOf("silver", "gold") }
        // Tapping the second rank, gold, must load its four packages in the order shown.
        shadowOf(ranks).performItemClick(1)
        waitFor { items(packages) == listOf("MPTSBKW", "GNL", "H", "E") }
    }

    @Test
    fun proceedSavesTheChosenPackage() {
        val a = Robolectric.buildActivity(PackageActivity::class.java).setup().get()
        val (ranks, packages) = lists(a)
        waitFor { ranks.adapter?.count == 2 }
        shadowOf(ranks).performItemClick(1)
        waitFor { packages.adapter?.count == 4 }
        // Selects the second package, GNL. The third child of the list's parent layout is then
        // clicked, after which the activity must finish and the backend must record GNL for the
        // first member.
        shadowOf(packages).performItemClick(1)
        (packages.parent as LinearLayout).getChildAt(2).performClick()
        waitFor { a.isFinishing }
        assertEquals("GNL", Packages.chosen[Store.members[0]])
    }

    @Test
    fun mainOpensPackagesWhenTheCmsAnswerFindsAMemberWhoMustChooseOne() {
        // The stored user carries select_package_flag set to true, which must make MainActivity
        // start PackageActivity.
        PreferenceRepository.instance!!.putObject(Store.user(Store.members[0]) + ("select_package_flag" to true), PreferenceRepository.USER)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val opened = ArrayList<String?>()
        // Other activities may start first, so the class name of each polled intent is collected
        // until PackageActivity is among them.
        waitFor { app.nextStartedActivity?.let { opened.add(it.component?.className) }; PackageActivity::class.java.name in opened }
    }

    /**
     * Stores the user, hosts an EventFragment with the given products, and waits until the single
     * ListView shows one row per product.
     */
    private fun events(vararg products: EventProduct): Pair<AppCompatActivity, ListView> {
        PreferenceRepository.instance!!.putObject(Store.user(Store.members[0]), PreferenceRepository.USER)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, EventFragment().apply {
            arguments = bundleOf("LIST" to arrayListOf(*products))
        }).commitNow()
        val list = lists(host).single()
        waitFor { list.adapter?.count == products.size }
        return host to list
    }

    private fun openedUrl(): String? {
        var url: String? = null
        // Drains the application's started intents until one for BaseWebViewActivity appears, and
        // captures its URL extra. Intents for other classes are consumed and skipped.
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == BaseWebViewActivity::class.java.name }?.let { url = it.getStringExtra("URL") } != null }
        return url
    }

    @Test
    fun aProductOpensItsPage() {
        // A product with a page URL and no demo URL opens its own page.
        val (_, list) = events(EventProduct("lucky-draw", null, "https://lucky.test"))
        shadowOf(list).performItemClick(0)
        assertEquals("https://lucky.test", openedUrl())
    }

    @Test
    fun partnershipOpensThePartnerPage() {
        // A partnership product with no URLs opens the backend's partner page instead.
        val (_, list) = events(EventProduct("partnership", null, null))
        shadowOf(list).performItemClick(0)
        assertEquals("${Store.base}partner", openedUrl())
    }

    @Test
    fun aProductWithADemoShowsItsPromise() {
        // With a demo URL, the tap adds an EventProductFragment inside the event fragment rather
        // than opening a page.
        val (host, list) = events(EventProduct("lucky-draw", "https://demo.test", "https://lucky.test"))
        shadowOf(list).performItemClick(0)
        waitFor { host.supportFragmentManager.fragments.single().childFragmentManager.fragments.any { it is EventProductFragment } }
    }
}
