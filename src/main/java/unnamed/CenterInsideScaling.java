/*
 * A shared "center_inside" scale type that builds the matrix used to place a child inside a rect.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;

public final class CenterInsideScaling extends WindowStyleBase {

    public static final CenterInsideScaling INSTANCE = new CenterInsideScaling();

    public CenterInsideScaling() {
        super(0);
    }

    @Override
    public final String toString() {
        return "center_inside";
    }

    // Scales down to fit the rect (never up) and centers the result on whole pixels.
    @Override
    public final void computeMatrix(Matrix matrix, Rect rect, int childWidth, int childHeight, float focusX, float focusY, float scaleX, float scaleY) {
        // Scales of 2 and 0.5 give 0.5. Scales of 3 and 4 give 1, because the cap at 1 stops the
        // child from being enlarged.
        float scaleFactor = Math.min(Math.min(scaleX, scaleY), 1f);
        // With a rect at left 0 and 100 wide and a child 60 wide at factor 1, dx = 0 + 0.5 * (100
        // - 60) = 20.
        float dx = rect.left + 0.5f * (rect.width() - childWidth * scaleFactor);
        float dy = rect.top + 0.5f * (rect.height() - childHeight * scaleFactor);
        matrix.setScale(scaleFactor, scaleFactor);
        // Adding 0.5 before the int cast rounds a non-negative offset to the nearest pixel, so
        // 10.6 becomes 11.
        matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
    }
}
