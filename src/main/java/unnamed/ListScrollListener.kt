/*
 * Pages a vertical list: on every downward scroll it emits loadMore once the last row is visible
 * and the adapter reports no load in progress.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Emits [loadMore] when the last row of [adapter] scrolls into view and no page is loading. */
class ListScrollListener(private val adapter: RecyclerView.Adapter<*>, private val loadMore: EventEmitter<Unit>) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val last = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        // Only MemberReportAdapter and ItemAdapter carry isLoading, so any other adapter type
        // fails this cast.
        val loading = (adapter as? MemberReportAdapter)?.isLoading ?: (adapter as ItemAdapter<*>).isLoading
        if (dy > 0 && !loading && last >= adapter.itemCount - 1) loadMore.emit(Unit)
    }
}
