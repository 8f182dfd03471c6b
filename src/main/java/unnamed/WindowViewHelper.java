/*
 * Holds one Android View, set once when constructed.
 */
package unnamed;

import android.view.View;

public final class WindowViewHelper {
    public final View view;

    public WindowViewHelper(View view) {
        this.view = view;
    }
}
