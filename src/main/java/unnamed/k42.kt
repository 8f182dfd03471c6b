package unnamed

/** RxJava's just-source: hands its one value to each observer. */
class k42<T>(value: T) : ValueSubject<T>(value)
