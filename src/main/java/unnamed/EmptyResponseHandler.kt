/*
 * Accepts any value, null included, and never reads it.
 */
package unnamed

/** A request success that needs no handling. */
class EmptyResponseHandler : Listener {
    override fun accept(value: Any?) {}
}
