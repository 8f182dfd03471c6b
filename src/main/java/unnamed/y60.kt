package unnamed

/** RxJava's Consumer under its obfuscated name. */
interface y60<T> : Listener
