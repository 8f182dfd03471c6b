/*
 * Static array helpers; each one copies the array into a new list.
 */
package unnamed

object CollectionUtils {
    @JvmStatic
    fun <T> arrayToList(items: Array<T>): List<T> = items.toList()

    @JvmStatic
    fun <T> arrayToCollection(items: Array<T>): Collection<T> = items.toList()
}
