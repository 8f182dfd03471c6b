package unnamed

/** Gson's ObjectConstructor: makes one instance of a type. */
interface InstanceConstructor<T> {
    fun construct(): T
}
