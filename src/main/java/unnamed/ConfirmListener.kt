/*
 * Turns a confirmation into an app-wide icon-change event that CustomIconViewModel acts on.
 */
package unnamed

/** Kind 3: the custom app icon change was confirmed. */
class ConfirmListener(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        if (kind == 3) EventManager.sendEvent("CHANGE_CUSTOM_ICON", null)
    }
}
