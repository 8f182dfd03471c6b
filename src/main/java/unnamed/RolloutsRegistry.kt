/*
 * Registers a rollouts subscriber and reports success as a Boolean.
 */
package unnamed

interface RolloutsRegistry {
    fun register(subscriber: RolloutsSubscriber): Boolean
}
