/*
 * Holds a NativeComponent in an AtomicReference, which stays empty until set, so threads can hand
 * it over atomically.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

class CrashlyticsState {
    val availableComponent = AtomicReference<NativeComponent>()
}

interface NativeComponent
