/*
 * listOf wraps the array without copying it; of copies the items into a new ArrayList.
 */
package unnamed

object FieldList {
    @JvmStatic
    fun <T> listOf(items: Array<T>): List<T> = items.asList()

    @JvmStatic
    fun <T> of(vararg items: T): MutableList<T> = arrayListOf(*items)
}
