/*
 * Wraps two Android calls: the accessibility-adjusted timeout for a 10000 ms default with content
 * flags 6, and turning off status-bar contrast enforcement on a window.
 */
package unnamed;

import android.view.Window;
import android.view.accessibility.AccessibilityManager;

public final class AccessibilityWindowHelper {

    public static int getRecommendedTimeout(AccessibilityManager accessibilityManager) {
        return accessibilityManager.getRecommendedTimeoutMillis(10000, 6);
    }

    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }
}
