/*
 * Declares one callback that receives the provider once it is ready.
 */
package unnamed

/** Crashlytics deferred handler: registers the Remote Config rollouts subscriber once its registry is ready. */
interface AnalyticsRegistryListener {
    fun registerRolloutsSubscriber(provider: DeferredProvider)
}
