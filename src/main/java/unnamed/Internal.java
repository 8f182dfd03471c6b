/*
 * Logs a warning through java.util.logging under this class's logger name.
 */
package unnamed;

import java.util.logging.Logger;

public final class Internal {
    public static void logWarning(String message) {
        Logger.getLogger(Internal.class.getName()).warning(message);
    }
}
