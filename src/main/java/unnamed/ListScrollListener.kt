package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Emits [loadMore] when the last row of [adapter] scrolls into view and no page is loading. */
class ListScrollListener(private val adapter: MemberReportAdapter, private val loadMore: EventEmitter<Unit>) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val last = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        if (dy > 0 && !adapter.isLoading && last >= adapter.itemCount - 1) loadMore.emit(Unit)
    }
}
