/*
 * Reproduces Kotlin's checked casts for mutable maps and function types. The checks recognise the
 * read-only map marker and the function-arity interfaces, and throw a ClassCastException worded
 * like a failed cast. isFunctionOfArity supplies the arity test behind checkFunctionArity. Both
 * checkers send failures through throwCastException, which trims the stack trace so the error
 * points at the caller.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.FunctionBase as FunctionWithArity
import kotlin.jvm.internal.markers.KMappedMarker as ReadOnlyMarker
import kotlin.jvm.internal.markers.KMutableMap as MutableMapMarker
import kotlin.Function as LambdaFunction
import kotlin.jvm.functions.Function3 as Arity3Function
import kotlin.jvm.functions.Function4 as Arity4Function
import kotlin.jvm.functions.Function5 as Arity5Function
import kotlin.jvm.functions.Function6 as Arity6Function
import kotlin.jvm.functions.Function7 as Arity7Function
import kotlin.jvm.functions.Function8 as Arity8Function
import kotlin.jvm.functions.Function9 as Arity9Function
import kotlin.jvm.functions.Function10 as Arity10Function
import kotlin.jvm.functions.Function11 as Arity11Function
import kotlin.jvm.functions.Function12 as Arity12Function
import kotlin.jvm.functions.Function13 as Arity13Function
import kotlin.jvm.functions.Function14 as Arity14Function
import kotlin.jvm.functions.Function15 as Arity15Function
import kotlin.jvm.functions.Function16 as Arity16Function
import kotlin.jvm.functions.Function17 as Arity17Function
import kotlin.jvm.functions.Function18 as Arity18Function
import kotlin.jvm.functions.Function19 as Arity19Function
import kotlin.jvm.functions.Function20 as Arity20Function
import kotlin.jvm.functions.Function21 as Arity21Function
import kotlin.jvm.functions.Function22 as Arity22Function

object KotlinCasts {
    @JvmStatic
    fun asMutableMap(map: HashMap<*, *>): Map<*, *> {
        // A map carrying the read-only marker but not the mutable-map marker is rejected. Any map
        // without the read-only marker, such as a plain Java HashMap, passes unchanged.
        if (map is ReadOnlyMarker && map !is MutableMapMarker) {
            throwCastException(map, "kotlin.collections.MutableMap")
        }
        return map
    }

    @JvmStatic
    fun checkFunctionArity(arity: Int, obj: Any?) {
        // Null always passes, as a cast of null to a nullable function type would; only a non-null
        // value of the wrong arity throws.
        if (obj != null && !isFunctionOfArity(arity, obj)) {
            throwCastException(obj, "kotlin.jvm.functions.Function$arity")
        }
    }

    @JvmStatic
    fun isFunctionOfArity(arity: Int, obj: Any?): Boolean {
        // The value must first be a Kotlin Function. A FunctionBase reports its own arity;
        // otherwise the first FunctionN interface matched, checked from 0 upward, decides, and -1
        // matches no arity. For example, a lambda implementing only Function2 gives 2, so arity 2
        // returns true and arity 1 returns false.
        return obj is LambdaFunction<*> && when (obj) {
            is FunctionWithArity<*> -> obj.arity
            is Function0<*> -> 0
            is Function1<*, *> -> 1
            is Function2<*, *, *> -> 2
            is Arity3Function<*, *, *, *> -> 3
            is Arity4Function<*, *, *, *, *> -> 4
            is Arity5Function<*, *, *, *, *, *> -> 5
            is Arity6Function<*, *, *, *, *, *, *> -> 6
            is Arity7Function<*, *, *, *, *, *, *, *> -> 7
            is Arity8Function<*, *, *, *, *, *, *, *, *> -> 8
            is Arity9Function<*, *, *, *, *, *, *, *, *, *> -> 9
            is Arity10Function<*, *, *, *, *, *, *, *, *, *, *> -> 10
            is Arity11Function<*, *, *, *, *, *, *, *, *, *, *, *> -> 11
            is Arity12Function<*, *, *, *, *, *, *, *, *, *, *, *, *> -> 12
            is Arity13Function<*, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 13
            is Arity14Function<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 14
            is Arity15Function<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 15
            is Arity16Function<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 16
            is Arity17Function<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 17
            is Arity18Function<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 18
            is Arity19Function<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 19
            is Arity20Function<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 20
            is Arity21Function<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 21
            is Arity22Function<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 22
            else -> -1
        } == arity
    }

    @JvmStatic
    fun throwCastException(obj: Any?, className: String): Nothing {
        // The message names the runtime class, or null, as in "java.lang.String cannot be cast to
        // kotlin.jvm.functions.Function1".
        val message = (if (obj == null) "null" else obj.javaClass.name) + " cannot be cast to " + className
        val e = ClassCastException(message)
        // Drops every frame up to and including the last one from KotlinCasts, so the trace starts
        // at the code that asked for the cast. If no such frame exists, indexOfLast gives -1 and
        // the whole trace is kept.
        e.stackTrace = e.stackTrace.let { t -> t.copyOfRange(t.indexOfLast { it.className == KotlinCasts::class.java.name } + 1, t.size) }
        throw e
    }
}
