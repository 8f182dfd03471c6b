/*
 * Static helpers that copy state between Drawables, scale a color's alpha byte, attach callbacks,
 * and apply optional paint settings. Each helper that takes a drawable does nothing when that
 * drawable is null.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableUtils {

    public static final void copyProperties(Drawable $this$copyProperties, Drawable from) {
        if (from != null && $this$copyProperties != null && $this$copyProperties != from) {
            $this$copyProperties.setBounds(from.getBounds());
            $this$copyProperties.setChangingConfigurations(from.getChangingConfigurations());
            $this$copyProperties.setLevel(from.getLevel());
            // Passing false for restart means this visibility change does not restart an
            // animation.
            $this$copyProperties.setVisible(from.isVisible(), false);
            $this$copyProperties.setState(from.getState());
        }
    }

    /**
     * Scales the color's alpha byte by roughly alpha/255 and keeps the RGB bytes. Alpha 255
     * returns the color unchanged, and alpha 0 clears only the alpha byte.
     */
    public static final int applyAlphaToColor(int $this$applyAlphaToColor, int alpha) {
        if (alpha == 255) {
            return $this$applyAlphaToColor;
        } else {
            if (alpha == 0) {
                return $this$applyAlphaToColor & 16777215;
            } else {
                // Adding alpha >> 7 maps 0..255 onto 0..256, so the shift by 8 divides. For a
                // color with alpha 0xFF and alpha 128: 128 + 1 = 129, and 255 * 129 >> 8 = 128.
                alpha += alpha >> 7;
                return $this$applyAlphaToColor & 16777215 | ($this$applyAlphaToColor >>> 24) * alpha >> 8 << 24;
            }
        }
    }

    /**
     * Sets cb on any drawable, but only AnimatableDrawable instances also receive the animation
     * callback.
     */
    public static final void attachCallback(Drawable $this$attachCallback, Drawable.Callback cb, AnimationCallback callback) {
        if ($this$attachCallback != null) {
            $this$attachCallback.setCallback(cb);
            AnimatableDrawable animatable = $this$attachCallback instanceof AnimatableDrawable ? (AnimatableDrawable) $this$attachCallback : null;
            if (animatable != null) {
                animatable.setAnimationCallback(callback);
            }
        }
    }

    public static final void applyPaintProperties(Drawable $this$applyPaintProperties, PaintProperties properties) {
        if ($this$applyPaintProperties != null && properties != null) {
            // For alpha, dither and filterBitmap, -1 means unset. For dither and filterBitmap, any
            // other value acts as a boolean, with nonzero meaning true. The color filter is
            // applied whenever hasColorFilter is set, even if colorFilter is null.
            if (properties.alpha != -1) {
                $this$applyPaintProperties.setAlpha(properties.alpha);
            }

            if (properties.hasColorFilter) {
                $this$applyPaintProperties.setColorFilter(properties.colorFilter);
            }

            if (properties.dither != -1) {
                $this$applyPaintProperties.setDither(properties.dither != 0);
            }

            if (properties.filterBitmap != -1) {
                $this$applyPaintProperties.setFilterBitmap(properties.filterBitmap != 0);
            }

        }
    }
}
