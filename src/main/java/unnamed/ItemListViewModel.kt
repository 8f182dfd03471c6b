/*
 * A view model that holds a subject for an adapter of Item rows.
 */
package unnamed

import android.app.Application

class ItemListViewModel(application: Application) : BaseViewModel(application) {
    val adapter = ValueSubject<ItemAdapter<Item>>()
}
