/*
 * A single process-wide set, kept in insertion order, shared through a static field.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class ObserverRegistry {
    public static final LinkedHashSet registry = new LinkedHashSet();
}
