/*
 * Receives each new rollouts state, which may be null.
 */
package unnamed

interface RolloutsSubscriber {
    fun onRolloutsStateChanged(state: Any?)
}
