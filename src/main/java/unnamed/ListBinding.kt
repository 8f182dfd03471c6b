/*
 * Wraps an inflated fragment_list view and finds its list at construction; inflate never attaches
 * the view to the container.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evneren.eightpm4d.R

/** A page holding one list: fragment_list. */
class ListBinding(private val rootView: View) : BindingHolder {
    /**
     * Throws at construction if the layout has no recyclerView.
     */
    val recyclerView: RecyclerView = rootView.requireViewById(R.id.recyclerView)

    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?) = ListBinding(inflater.inflate(R.layout.fragment_list, container, false))
    }
}
