/*
 * Two listener interfaces that add nothing to Listener except a distinct type.
 */
package unnamed

interface Callbacks {
    interface Listener : unnamed.Listener

    interface ResultHandler : unnamed.Listener
}
