/*
 * Tab and pager binding over a LinearLayout root; viewPager is an alias for viewPager2, and kind
 * is carried as given.
 */
package unnamed

import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

class ActivityHistoryBinding(private val root: LinearLayout, val tabLayout: TabLayout, val viewPager2: ViewPager2, val kind: Int) : BindingHolder {
    override fun getRoot() = root

    val viewPager get() = viewPager2
}
