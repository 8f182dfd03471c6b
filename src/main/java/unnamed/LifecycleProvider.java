/*
 * Anything that can hand out its LifecycleTracker through a single getter.
 */
package unnamed;

public interface LifecycleProvider {
    LifecycleTracker getLifecycle();
}
