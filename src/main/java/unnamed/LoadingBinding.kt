/*
 * Holds a screen's root view and a Content wrapping its progressLayout; binding is lateinit, so
 * reading it before it is assigned throws UninitializedPropertyAccessException.
 */
package unnamed

import android.view.View
import android.widget.EditText

/** A screen with a progress layout inside its content. */
class LoadingBinding(@JvmField val root: View, val content: Content) : BindingHolder {
    override fun getRoot() = root

    class Content(val progressLayout: View)

    lateinit var binding: Filter

    class Filter(val keywordEditText: EditText, val dateEditText: EditText)
}
