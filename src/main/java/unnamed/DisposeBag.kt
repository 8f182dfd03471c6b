/*
 * Runs every stored cancel callback in insertion order, then empties the list so the bag can be
 * reused.
 */
package unnamed

/** Subscriptions that end together: [dispose] runs each one's cancel. */
class DisposeBag {
    val disposables = ArrayList<Runnable>()

    fun dispose() {
        disposables.forEach { it.run() }
        disposables.clear()
    }
}
