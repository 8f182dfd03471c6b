// Stands for Firebase Sessions' settings DataStore handle and its generated providers.
package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Empty here, with none of DataStore's data or updateData.
 */
class StoreHandle

fun interface StoreHandleProvider { fun get(): StoreHandle }

class InstanceHolder(@JvmField val instance: Any?)

class StoreAccessor(val handle: StoreHandle, val context: CoroutineContext)
