/*
 * Declares the callback a deferred native component uses to hand over its provider.
 */
package unnamed

interface DeferredComponent {
    /** Called once a deferred native component can be had. */
    interface AnalyticsRegistryListener {
        fun onNativeComponentAvailable(provider: DeferredProvider)
    }
}
