/*
 * Holds a root and two sliders that the caller has already found; it looks nothing up itself.
 */
package unnamed

import android.view.View
import com.google.android.material.slider.Slider

/** The font size and display size sliders of the display settings screen. */
class FontSizeSlidersBinding(private val rootView: View, @JvmField val fontSizeSlider: Slider, @JvmField val displaySizeSlider: Slider) : BindingHolder {
    override fun getRoot() = rootView
}
