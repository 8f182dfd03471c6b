// Stands for Fresco drawee's DrawableProperties (-1 leaves a value unset).
package unnamed;

import android.graphics.ColorFilter;

public class PaintProperties {
    public int alpha = -1;
    public boolean hasColorFilter;
    public ColorFilter colorFilter;
    public int dither = -1;
    public int filterBitmap = -1;
}
