/*
 * Pairs a name with a boolean flag, with data-class equality.
 */
package unnamed

data class GateKeeper(
        val name: String,
        val value: Boolean
)
