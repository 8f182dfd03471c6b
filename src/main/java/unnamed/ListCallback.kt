/*
 * Labels each tab with the name of the list entry at the tab's position.
 */
package unnamed

import com.evneren.eightpm4d.server.response.HistoryMasterDataCover
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Names the tabs after the entries of [list]; kind 16: history master data. */
class ListCallback(private val list: List<*>, private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Entries must be HistoryMasterDataCover or null; a null entry leaves the tab without
        // text, and any other type throws.
        tab.text = (list[position] as HistoryMasterDataCover?)?.name
    }
}
