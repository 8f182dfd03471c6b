package unnamed

import android.view.View

/** Two input fields and an action button under [root]; [kind] tells which form it is. */
class TransferBinding(
    private val root: View,
    val firstField: View,
    val secondField: View,
    val actionButton: View,
    val kind: Int,
) : BindingHolder {
    override fun getRoot() = root
}
