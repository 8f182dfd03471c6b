/*
 * Holds a provider picker's views. getRoot returns the view given at construction, and the toolbar
 * is reached as toolbarLayout.toolbar.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import com.google.android.material.appbar.MaterialToolbar

/** The provider picker's toolbar and the container of its provider groups. */
class SpinnerProviderViewModel(private val rootView: View, @JvmField val toolbarLayout: ToolbarHolder, @JvmField val providerContainer: LinearLayout) : BindingHolder {
    override fun getRoot() = rootView
}

class ToolbarHolder(@JvmField val toolbar: MaterialToolbar)
