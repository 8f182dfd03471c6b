/*
 * Joins LifecycleProvider and LifecycleOwner in a single type.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public interface LifecycleHost extends LifecycleProvider, LifecycleOwner {
}
