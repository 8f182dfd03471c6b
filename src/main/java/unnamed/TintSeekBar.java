/*
 * SeekBar that delegates tick-mark handling to a SeekBarHelper. The helper loads attributes at
 * construction, and its tick-mark drawable follows the view's drawable state and jumps. The helper
 * draws the tick marks after the normal bar on each onDraw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.R;

public final class TintSeekBar extends SeekBar {

    public final SeekBarHelper tintHelper;

    public TintSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.seekBarStyle);
        // The theme is checked before the helper reads attributes.
        ThemeChecker.check(this, getContext());
        SeekBarHelper tint = new SeekBarHelper(this);
        tintHelper = tint;
        // Uses the same seekBarStyle default as the superclass, so both read the same styled
        // attributes.
        tint.loadFromAttributes(attrs, R.attr.seekBarStyle);
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        SeekBarHelper tint = tintHelper;
        View view = tint.view;
        Drawable drawable = tint.tickMark;
        if (drawable != null) {
            if (drawable.isStateful()) {
                // Invalidates only when the new state actually changed the drawable.
                if (drawable.setState(view.getDrawableState())) {
                    view.invalidateDrawable(drawable);
                }
            }
        }
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        Drawable drawable = tintHelper.tickMark;
        if (drawable != null) {
            // Lets the tick mark skip any state transition animation, as the bar's own drawables
            // do.
            drawable.jumpToCurrentState();
        }
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Tick marks are drawn after super.onDraw, so they appear over the bar.
        tintHelper.drawTickMarks(canvas);
    }
}
