/*
 * Success listener that fires changedEvent on the affiliate group view model, whatever the kind.
 */
package unnamed

class ResponseDispatcher(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            else -> (target as AffiliateGroupViewModel).changedEvent.emit(Unit)
        }
    }
}
