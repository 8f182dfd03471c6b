package unnamed

/** A holder that gets [transform] of each value of this one; of null at once when this one holds none yet. */
fun <T, R> ValueSubject<T>.map(transform: (T) -> R): ValueSubject<R> = ValueSubject<R>().also { out ->
    @Suppress("UNCHECKED_CAST")
    if (value == null && this !is EventEmitter) out.emit(transform(null as T))
    subscribe { out.emit(transform(it)) }
}
