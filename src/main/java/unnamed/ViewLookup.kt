package unnamed

import android.view.View
import android.view.ViewGroup

object ViewLookup {
    /** The first view under [root] (root's children, depth first) whose id is [id], or null. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findChildViewById(root: View, id: Int): T? {
        if (root !is ViewGroup) return null
        for (i in 0 until root.childCount) {
            val found = root.getChildAt(i).findViewById<View>(id)
            if (found != null) return found as T
        }
        return null
    }
}

typealias ViewFinder = ViewLookup
typealias ViewBindingUtils = ViewLookup
typealias ViewBindingHelper = ViewLookup
