package unnamed

/** Push topic subscriptions still to send; the push stand-in has no server, so a sync just drains them. */
class TopicSyncer {
    class Store {
        val operations = ArrayDeque<String>()

        fun nextOperation(): String? = operations.firstOrNull()
    }

    val store = Store()

    @JvmField
    var syncRunning = false

    fun syncWithDelay(delay: Long) = store.operations.clear()
}
