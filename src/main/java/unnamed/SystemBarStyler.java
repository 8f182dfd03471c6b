/*
 * Styles the status and navigation bars edge to edge. It stops the window fitting system windows,
 * colours each bar with its style's dark or light scrim by the matching flag, then sets icon
 * appearance through an insets controller built on the given view.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

public class SystemBarStyler extends WindowStyleBase {
    @Override // unnamed.WindowStyleBase
    public void applySystemBarStyle(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark) {
        // Each getClass call throws NullPointerException on a null argument before the window is
        // touched.
        statusBarStyle.getClass();
        navigationBarStyle.getClass();
        window.getClass();
        view.getClass();
        WindowHelper.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor((statusBarIsDark ? statusBarStyle.darkScrim : statusBarStyle.lightScrim));
        window.setNavigationBarColor((navigationBarIsDark ? navigationBarStyle.darkScrim : navigationBarStyle.lightScrim));
        WindowViewHelper viewHelper = new WindowViewHelper(view);
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, viewHelper.view);
        // A light appearance (dark icons) is requested only when the bar is not dark, so the icons
        // contrast with the chosen scrim.
        controller.setAppearanceLightStatusBars(!statusBarIsDark);
        controller.setAppearanceLightNavigationBars(!navigationBarIsDark);
    }
}
