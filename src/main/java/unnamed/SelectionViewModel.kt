/*
 * Models a pick list: rows with a title and a subtitle, an adapter that shows the titles, and a
 * view model holding the items, the chosen item and index, the argument and the typed search text.
 */
package unnamed

import android.app.Application

/** A row to pick: its title and the line under it. */
class SelectableItem(val title: String?, val subtitle: String?)

typealias SelectionItem = SelectableItem

class SelectionItemHolder : TextRowAdapter<SelectionItem>() {
    /**
     * A row shows its title, and a null item gives null text.
     */
    override fun text(item: SelectionItem?) = item?.title

    var selectAllState = false
}

class SelectionViewModel(application: Application) : BaseViewModel(application) {
    val selectedItem = ValueSubject<SelectableItem>()
    val selectionAdapter = ValueSubject<SelectionItemHolder>()
    val selectedIndex = ValueSubject<Int>()
    val position = ValueSubject<Int>()

    fun setPosition(index: Int) = position.emit(index)

    /**
     * Every call fires reloadEvent.
     */
    fun loadData(reset: Boolean) = reloadEvent.emit(Unit)

    val items = ValueSubject<List<SelectableItem?>>()
    val argument = ValueSubject<String>()
    val searchText = ValueSubject<String>()
}
