package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;

public abstract class WindowStyleBase {
    public WindowStyleBase() {
    }

    public WindowStyleBase(int kind) {
    }

    public void applySystemBarStyle(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark) {
    }

    public void computeMatrix(Matrix matrix, Rect rect, int childWidth, int childHeight, float focusX, float focusY, float scaleX, float scaleY) {
    }
}
