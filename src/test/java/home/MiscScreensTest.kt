package home

import android.widget.LinearLayout
import android.widget.ListView
import backend.Packages
import backend.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.signInOnBackend
import testing.waitFor
import unnamed.PackageActivity

@RunWith(RobolectricTestRunner::class)
class MiscScreensTest {
    @Before
    fun signIn() = signInOnBackend()

    private fun lists(a: PackageActivity): List<ListView> {
        fun walk(v: android.view.View): List<ListView> = when (v) {
            is ListView -> listOf(v)
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
            else -> emptyList()
        }
        return walk(a.window.decorView)
    }

    private fun items(list: ListView) = (0 until (list.adapter?.count ?: 0)).map { list.adapter.getItem(it) }

    @Test
    fun aRankListsItsPackages() {
        val a = Robolectric.buildActivity(PackageActivity::class.java).setup().get()
        val (ranks, packages) = lists(a)
        waitFor { items(ranks) == listOf("silver", "gold") }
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
        shadowOf(packages).performItemClick(1)
        (packages.parent as LinearLayout).getChildAt(2).performClick()
        waitFor { a.isFinishing }
        assertEquals("GNL", Packages.chosen[Store.members[0]])
    }
}
