/*
 * Pairs with StreamSource: a source is subscribed with one of these and pushes into it.
 */
package unnamed

/** Where a [StreamSource] pushes its values and its failure; [isDisposed] tells the source to stop. */
interface StreamEmitter<T> {
    fun isDisposed(): Boolean
    fun onNext(value: T)
    fun onError(error: Throwable)
}
