package unnamed

fun interface ValueFactory {
    fun produce(): Any?
}
