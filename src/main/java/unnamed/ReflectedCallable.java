/*
 * Declares no members beyond those it inherits from Kotlin's KFunction.
 */
package unnamed;

import kotlin.reflect.KFunction;

public interface ReflectedCallable extends KFunction {
}
