/*
 * Defines minimal stream types. They cover a source that passes observers to its subclass, the
 * observer callbacks, response wrappers, an exception that carries two causes, and an error sink
 * that rethrows only fatal errors.
 */
package unnamed

/** A stream source: [subscribe] hands the observer to [subscribeActual]. */
abstract class ApiCall<T> {
    /**
     * Passes the observer straight through, so an exception from subscribeActual reaches the
     * caller directly.
     */
    fun subscribe(observer: Observer<in T>) = subscribeActual(observer)

    abstract fun subscribeActual(observer: Observer<in T>)
}

interface Observer<T> {
    fun onSubscribe(disposable: Disposable)
    fun onNext(value: T)
    fun onError(error: Throwable)
    fun onComplete()
}

class ApiResponse<T>(@JvmField val body: T?)

class Response<T>(@JvmField val code: Int)

/**
 * first becomes the cause and second is attached as suppressed, so neither error is lost.
 */
class CompositeException(first: Throwable, second: Throwable) : RuntimeException(first) {
    init {
        addSuppressed(second)
    }
}

object EmptyConsumerFunction {
    /** Rethrows errors the VM can't recover from; drops the rest. */
    @JvmStatic
    fun consume(error: Throwable) {
        // VirtualMachineError covers cases such as OutOfMemoryError and StackOverflowError;
        // LinkageError covers class loading failures.
        if (error is VirtualMachineError || error is LinkageError) throw error
    }
}
