/*
 * Order screen view model holding one item state, which starts as a fresh ItemHolderState.
 */
package unnamed

import android.app.Application

class OrderViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    val itemState = ValueSubject(ItemHolderState())
}
