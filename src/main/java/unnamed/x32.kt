package unnamed

/** Gson's ObjectConstructor under its obfuscated name: makes one instance of a type. */
interface x32<T> {
    fun e(): T
}
