package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.ThemeUtils;

public final class ThemeChecker {
    public static void check(View view, Context context) {
        ThemeUtils.checkAppCompatTheme(view, context);
    }
}
