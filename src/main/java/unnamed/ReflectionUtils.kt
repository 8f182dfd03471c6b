/*
 * Builds a text form of a constructor from its class name and its parameter types' simple names,
 * for example a.B(String, int).
 */
package unnamed

import java.lang.reflect.Constructor

/** Gson's ReflectionHelper: how a constructor reads in error messages. */
object ReflectionUtils {
    @JvmStatic
    fun describeConstructor(ctor: Constructor<*>): String =
        ctor.declaringClass.name + ctor.parameterTypes.joinToString(", ", "(", ")") { it.simpleName }
}
