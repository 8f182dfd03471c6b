/*
 * Checks a group choice: any non-null value passes.
 */
package unnamed

/** A group is picked. */
object AffiliateGroupValidator : (Any?) -> Boolean {
    val INSTANCE = this

    override fun invoke(group: Any?) = group != null
}
