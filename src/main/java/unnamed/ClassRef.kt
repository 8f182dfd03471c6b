package unnamed

import kotlin.reflect.KClass

object ClassRef {
    @JvmStatic
    fun of(type: Class<*>): KClass<*> = type.kotlin
}
