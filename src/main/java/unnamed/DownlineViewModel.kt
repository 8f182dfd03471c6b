/*
 * Paged state for referral users: subjects for search, page, count, the more-pages flag and the
 * adapter, plus dataList, which addItems fills page by page before handing a copy to the adapter.
 */
package unnamed

import com.evneren.eightpm4d.server.response.ReferralUser
import android.app.Application

class DownlineViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    val refreshing = ValueSubject(false)

    /**
     * Emits on the base class's reloadEvent, and whatever observes that event does the reload.
     */
    fun reload() = reloadEvent.emit(Unit)
    val searchText = ValueSubject<String>()
    val pageLiveData = ValueSubject<Int>()
    val countLiveData = ValueSubject(1)
    val hasMoreLiveData = ValueSubject<Boolean>()
    val dataList = ArrayList<ReferralUser?>()
    val listAdapter = ValueSubject<ItemAdapter<ReferralUser>>()
    var isFirstTime = true

    /**
     * True for a non-empty page, so a null or empty page stops loading more.
     */
    fun isLoadmore(list: List<ReferralUser?>?) = !list.isNullOrEmpty()

    /** Adds a page to [list] (cleared first on the first page) and shows the whole list. */
    fun addItems(items: List<ReferralUser?>, list: ArrayList<ReferralUser?>, adapter: ValueSubject<ItemAdapter<ReferralUser>>, first: Boolean) {
        if (first) list.clear()
        list.addAll(items)
        isFirstTime = false
        // A fresh copy is sent each time; with no adapter set yet, the items are still kept but
        // nothing is shown.
        adapter.value?.submitList(ArrayList(list))
    }
    val referralUsers = ValueSubject<List<ReferralUser?>>()
    val selectedUser = ValueSubject<ReferralUser>()
    val fetchEvent = EventEmitter<Unit>()

    fun fetchData() = fetchEvent.emit(Unit)
}
