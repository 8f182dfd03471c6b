/*
 * A Drawable that draws nothing, ignores alpha and color filter, and reports TRANSLUCENT opacity.
 * Its cos45 constant feeds the padding math in MiscUtils.updateCardPadding.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public final class RoundRectDrawable extends Drawable {
  public static final int NO_FLAGS;
  public static final double cos45;

  static {
    NO_FLAGS = 0;
    // Computed once at class load, about 0.7071.
    cos45 = Math.cos(Math.toRadians(45.0));
  }

  @Override
  public void draw(Canvas canvas) {
  }

  @Override
  public void setAlpha(int alpha) {
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }
}
