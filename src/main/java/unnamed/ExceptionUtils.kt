/*
 * Always throws; the Nothing return type lets callers use it as an expression.
 */
package unnamed

/** Gson's failure helper: a RuntimeException with the cause kept. */
object ExceptionUtils {
    @JvmStatic
    fun throwRuntimeException(message: String, cause: Throwable?): Nothing = throw RuntimeException(message, cause)
}
