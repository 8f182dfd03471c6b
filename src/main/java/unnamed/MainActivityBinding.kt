/*
 * The main activity's views: root and header title are fixed at construction, while loadingView is
 * lateinit and throws if read before it is assigned.
 */
package unnamed

import android.view.View
import android.widget.TextView

class MainActivityBinding(private val rootView: View, @JvmField val headerLayout: HeaderBinding) : BindingHolder {
    override fun getRoot() = rootView
    lateinit var loadingView: View
}

class HeaderBinding(@JvmField val titleTextView: TextView)
