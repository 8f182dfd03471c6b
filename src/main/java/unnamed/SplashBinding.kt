/*
 * Keeps the splash screen's root and its version text view, and returns the root through
 * BindingHolder.
 */
package unnamed

import android.view.View
import android.widget.TextView

class SplashBinding(private val root: View, val versionText: TextView) : BindingHolder {
    override fun getRoot() = root
}
