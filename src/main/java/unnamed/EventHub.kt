/*
 * One process-wide emitter that any screen can emit on or observe.
 */
package unnamed

/** App-wide signals between screens. */
object EventHub {
    val balanceUpdated = EventEmitter<Unit>()
}
