/*
 * Passes lifecycle events on to a callback typed for LifecycleHost, casting the owner in the
 * default method.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public interface LifecycleStateListener extends LifecycleEventObserver {
    void onStateChanged(LifecycleHost owner, Lifecycle.Event event);

    @Override
    default void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // An owner that is not a LifecycleHost throws ClassCastException here.
        onStateChanged((LifecycleHost) owner, event);
    }
}
