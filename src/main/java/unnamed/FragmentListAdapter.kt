/*
 * The page count follows the size of the fragments list, and each page is the stored fragment at
 * its position.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Pages of a ViewPager2, one per fragment in [fragments]. */
class FragmentListAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    val fragments = ArrayList<Fragment>()

    override fun getItemCount() = fragments.size

    /**
     * An out-of-range position throws IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int) = fragments[position]
}
