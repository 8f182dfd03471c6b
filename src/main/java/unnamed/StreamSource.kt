/*
 * The producing side that pairs with StreamEmitter. One call connects a source to its emitter.
 */
package unnamed

/** Pushes its values into the emitter it is subscribed with. */
interface StreamSource<T> {
    fun subscribe(emitter: StreamEmitter<T>)
}
