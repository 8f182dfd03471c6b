/*
 * Names a store and defines an IOException for unreadable data, along with a map-backed preference
 * set.
 */
package unnamed

import java.io.IOException

class DataStoreProvider(val storeName: String)

class DataCorruptionException(message: String, cause: Throwable? = null) : IOException(message, cause)

/** An empty preference set; [frozen] ones take no more edits. */
class PreferenceSnapshot(val frozen: Boolean, val kind: Int) : HashMap<String, Any?>()
