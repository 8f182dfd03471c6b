/*
 * reload() only emits on reloadEvent, and two subjects hold the list's adapter state and its
 * adapter for observers.
 */
package unnamed

import android.app.Application

open class ListViewModel(application: Application) : BaseViewModel(application) {
    fun reload() = reloadEvent.emit(Unit)

    val adapterState = ValueSubject<ListItemAdapter>()
    val adapter = ValueSubject<ItemAdapter<*>>()
}
