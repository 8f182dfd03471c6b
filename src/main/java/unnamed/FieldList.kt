package unnamed

object FieldList {
    @JvmStatic
    fun <T> listOf(items: Array<T>): List<T> = items.asList()
}
