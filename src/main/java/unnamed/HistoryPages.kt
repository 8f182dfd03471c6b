/*
 * Builds the pager once the list of history types arrives through accept. Each type becomes a
 * HistoryListFragment page carrying its id as "STRING", and TabLayoutMediator labels each tab with
 * the type's name. The adapter is replaced on every call, so a new list rebuilds all pages.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evneren.eightpm4d.server.response.HistoryMasterDataCover
import com.google.android.material.tabs.TabLayoutMediator

/** One HistoryListFragment page per history type ("STRING" = its id), with its name on the tab. */
class HistoryPages(private val activity: FragmentActivity, private val binding: ActivityHistoryBinding) : Listener {
    override fun accept(value: Any?) {
        // A null or non-List value throws here, and element types are only checked when types[i]
        // is read.
        @Suppress("UNCHECKED_CAST")
        val types = value as List<HistoryMasterDataCover>
        binding.viewPager2.adapter = object : FragmentStateAdapter(activity) {
            override fun getItemCount() = types.size
            override fun createFragment(position: Int): Fragment =
                HistoryListFragment().apply { arguments = Bundle().apply { putString("STRING", types[position].id) } }
        }
        // attach has to come after the adapter is set, since TabLayoutMediator throws when the
        // pager has no adapter.
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, i -> tab.text = types[i].name }.attach()
        // Keeps one page on each side of the current page alive.
        binding.viewPager2.offscreenPageLimit = 1
    }
}
