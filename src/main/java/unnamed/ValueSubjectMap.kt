package unnamed

/** A holder that gets [transform] of each value of this one. */
fun <T, R> ValueSubject<T>.map(transform: (T) -> R): ValueSubject<R> = ValueSubject<R>().also { out -> subscribe { out.emit(transform(it)) } }
