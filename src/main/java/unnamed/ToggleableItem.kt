package unnamed

/** A list row that can be switched on and off. */
interface ToggleableItem {
    var selectable: Boolean
}
