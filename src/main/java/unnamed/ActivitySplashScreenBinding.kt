/*
 * Inflates the splash screen layout and keeps its root view and its update button together.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import com.evneren.eightpm4d.R

class ActivitySplashScreenBinding(private val root: View, val updateButton: View) : BindingHolder {
    override fun getRoot() = root

    companion object {
        /**
         * The layout is inflated with no parent, so the root gets no parent layout params.
         * requireViewById throws if the layout has no updateButton.
         */
        fun inflate(inflater: LayoutInflater): ActivitySplashScreenBinding =
            inflater.inflate(R.layout.activity_splash_screen, null).let { ActivitySplashScreenBinding(it, ViewCompat.requireViewById<View>(it, R.id.updateButton)) }
    }
}
