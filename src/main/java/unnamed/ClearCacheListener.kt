/*
 * A listener that clears cached files when it receives true.
 */
package unnamed

import androidx.fragment.app.Fragment

/** On confirm, empties the app's cache folder. */
class ClearCacheListener(private val fragment: Fragment) : Listener {
    override fun accept(value: Any?) {
        // Only a Boolean true acts; a null listing skips the loop, and the cache folder itself is
        // kept.
        if (value == true) fragment.requireContext().cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
