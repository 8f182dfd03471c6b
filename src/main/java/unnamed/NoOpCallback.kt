/*
 * A singleton empty list of classes: its size is 0 and any index lookup throws.
 */
package unnamed

import kotlin.reflect.KClass

object NoOpCallback : List<KClass<*>> by emptyList()
