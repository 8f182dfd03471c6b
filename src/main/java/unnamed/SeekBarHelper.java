/*
 * Adds tick marks to a SeekBar. loadFromAttributes reads the tick drawable and its optional tint
 * from the AppCompatSeekBar style attributes, and drawTickMarks paints one copy of it at each step
 * across the track. Until loadFromAttributes has found a drawable, drawTickMarks draws nothing.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.R;

public final class SeekBarHelper {
    public final SeekBar view;
    public Drawable tickMark;

    public SeekBarHelper(SeekBar view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        // A default style resource of 0 means values come only from the attributes and the default
        // style attribute.
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.AppCompatSeekBar, defStyleAttr, 0);
        Drawable drawable = a.getDrawable(R.styleable.AppCompatSeekBar_tickMark);
        if (drawable != null) {
            // mutate lets the tint and state set here change this drawable without affecting
            // others loaded from the same resource.
            tickMark = drawable.mutate();
            // With the seek bar as its callback, the drawable can ask the view to redraw it.
            tickMark.setCallback(view);
            if (a.hasValue(R.styleable.AppCompatSeekBar_tickMarkTint)) {
                tickMark.setTintList(a.getColorStateList(R.styleable.AppCompatSeekBar_tickMarkTint));
            }
            if (tickMark.isStateful()) {
                // A stateful drawable starts in the view's current state, such as pressed or
                // disabled.
                tickMark.setState(view.getDrawableState());
            }
        }
        // Every read happens before recycle, since a TypedArray cannot be used after it is
        // recycled.
        a.recycle();
        // The view is redrawn so the new tick mark appears.
        view.invalidate();
    }

    public void drawTickMarks(Canvas canvas) {
        int count = view.getMax();
        // A max of 0 or 1 draws no ticks.
        if (tickMark == null || count <= 1) {
            return;
        }
        // Half-sizes are truncated, so an intrinsic width of 5 gives bounds from -2 to 2, and a
        // size of -1 or 0 becomes 1, which halves to 0.
        int w = Math.max(tickMark.getIntrinsicWidth(), 1) / 2;
        int h = Math.max(tickMark.getIntrinsicHeight(), 1) / 2;
        tickMark.setBounds(-w, -h, w, h);
        // For a width of 300, padding of 10 on each side and a max of 4, the spacing is 280 / 4 =
        // 70.
        float spacing = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / (float) count;
        // Saving first lets restoreToCount undo all the translations below in one step.
        int saveCount = canvas.save();
        canvas.translate(view.getPaddingLeft(), view.getHeight() / 2f);
        // The loop runs count + 1 times so both ends get a mark: with the numbers above, marks
        // fall at x = 10, 80, 150, 220 and 290.
        for (int i = 0; i <= count; i++) {
            tickMark.draw(canvas);
            canvas.translate(spacing, 0);
        }
        canvas.restoreToCount(saveCount);
    }
}
