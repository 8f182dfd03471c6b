/*
 * Holds a root view and the preview view for the font size screen.
 */
package unnamed

import android.view.View

class ChangeDisplayFontSizeBinding(private val root: View, val previewView: View) : BindingHolder {
    override fun getRoot() = root
}
