/*
 * Declares the types through which crash reporting hooks into analytics. They are a callback for
 * when analytics becomes available, a connector for registering listeners by origin, a queue of
 * event handlers, and a listener wrapper holding an AnalyticsBridge.
 */
package unnamed

/** Crashlytics' deferred analytics handler: told once the analytics connector can be had. */
interface AnalyticsRegistry {
    interface AnalyticsRegistryListener {
        fun onAnalyticsAvailable(fd: DeferredProvider)
    }
}

/** Handle of a listener registered with the analytics connector. */
interface AnalyticsListener

/** Firebase analytics connector: registers a listener for events of one origin. */
interface AnalyticsConnector {
    /**
     * The result is nullable, so callers must handle getting no handle back.
     */
    fun registerListener(origin: String, listener: ListenerHolder): AnalyticsListener?
}

/** Crashlytics' breadcrumb queue: the handlers that take analytics events. */
class EventQueue {
    /**
     * Keeps handlers in registration order; registering the same handler twice adds it twice.
     */
    val handlers = ArrayList<BundleSaver>()

    fun register(handler: BundleSaver) {
        handlers.add(handler)
    }
}

/** Logs Crashlytics events through the analytics connector. */
class CrashlyticsListener(val client: AnalyticsBridge)
