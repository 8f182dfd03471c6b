/*
 * A single-method source whose get may return any value, null included.
 */
package unnamed

fun interface DeferredProvider {
    fun get(): Any?
}
