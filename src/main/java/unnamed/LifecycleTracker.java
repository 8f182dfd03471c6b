/*
 * A LifecycleRegistry whose owner must be a LifecycleHost.
 */
package unnamed;

import androidx.lifecycle.LifecycleRegistry;

public class LifecycleTracker extends LifecycleRegistry {
    public LifecycleTracker(LifecycleHost owner) {
        super(owner);
    }
}
