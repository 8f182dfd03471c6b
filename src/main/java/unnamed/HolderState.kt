/*
 * Holds a nullable enabled flag, true at first, and a subject of the selected position;
 * updateSelection ignores a null position.
 */
package unnamed

/** The selection and enabled state of a list of rows. */
open class HolderState {
    @JvmField
    var enabled: Boolean? = true
    @JvmField
    val selected = ValueSubject<Int>()

    fun updateSelection(position: Int?) = position?.let(selected::emit)
}

class PlanHolderState : HolderState()

class ItemHolderState : HolderState()
