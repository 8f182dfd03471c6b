/*
 * An empty singleton object: one shared instance with no state and no members.
 */
package unnamed

object LockHolder
