/*
 * A mutable holder of four nullable references, all null until a caller sets them; it does nothing
 * itself.
 */
package unnamed

/** Two loosely typed slots, e.g. a pager layout and its tab strip. */
class ListenerHolder {
    var first: Any? = null
    var second: Any? = null
    var eventQueue: EventQueue? = null
    var eventListener: CrashlyticsListener? = null
}
