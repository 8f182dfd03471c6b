package unnamed

/** RxJava's ObservableOnSubscribe under its obfuscated name. */
interface n42<T> {
    fun b(emitter: d42.a<T>)
}
