package unnamed

interface Callbacks {
    interface Listener : unnamed.Listener
}
