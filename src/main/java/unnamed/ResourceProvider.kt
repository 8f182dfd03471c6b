/*
 * Pairs a context with a named-event stream whose items hold an event name and an optional intent.
 */
package unnamed

import android.content.Context
import android.content.Intent

class ResourceProvider(@JvmField val context: Context) {
    /** App-wide named events, e.g. ("BLOG_CATEGORY_ID", intent). */
    @JvmField
    val onEvent = EventEmitter<Pair<String, Intent?>>()
}
