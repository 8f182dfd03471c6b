// Stands for the Facebook SDK's crash shield (objects that failed are skipped afterwards).
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class CrashShield {
    public static final Set<Object> crashingObjects = Collections.newSetFromMap(new WeakHashMap<>());

    public static void handleThrowable(Object o, Throwable t) {
        crashingObjects.add(o);
    }
}
