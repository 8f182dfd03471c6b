/*
 * Passes each value on unchanged, null included; kind is never read.
 */
package unnamed

/** An app-level callback that passes what it gets to [emitter]. */
class EmitterCallback(val emitter: ValueSubject<Any?>, val kind: Int) : Listener {
    override fun accept(value: Any?) {
        emitter.emit(value)
    }
}
