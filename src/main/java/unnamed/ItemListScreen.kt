/*
 * A BaseFragment holding a subject for the adapter its list uses.
 */
package unnamed

/** A list screen whose adapter shows the items it is handed. */
open class ItemListScreen : BaseFragment() {
    val adapterState = ValueSubject<ItemAdapter<Any?>>()
}
