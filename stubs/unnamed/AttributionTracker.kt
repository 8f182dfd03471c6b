// Stand-in for the AppsFlyer SDK: its start and the in-app events it would send, kept in memory.
package unnamed

object AttributionTracker {
    var started = false
    val events = ArrayList<Any>()

    fun initialize() {
        started = true
    }

    fun logEvent(data: Any) {
        events.add(data)
    }
}
