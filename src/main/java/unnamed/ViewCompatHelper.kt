package unnamed

import android.view.View

object ViewCompatHelper {
    /** Describes [view] by [description], else keeps [fallback]. */
    @JvmStatic
    fun applyContentDescription(view: View, description: CharSequence?, fallback: CharSequence?) {
        view.contentDescription = description ?: fallback
    }
}
