/*
 * Binds a bank-list block by finding its RecyclerView and action view under the given root. A
 * missing child makes Logger.fail throw a NullPointerException naming the id, and recyclerView is
 * checked first.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evneren.eightpm4d.R

/** The bank list block (layout_multiple_bank): the list and its add-bank view. */
class MultipleBankBinding(private val rootView: View, val recyclerView: RecyclerView, val actionView: View) : BindingHolder {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = MultipleBankBinding(
            view,
            ViewLookup.findChildViewById(view, R.id.recyclerView) ?: Logger.fail("Missing required view with ID: recyclerView"),
            ViewLookup.findChildViewById(view, R.id.actionView) ?: Logger.fail("Missing required view with ID: actionView"),
        )
    }
}
