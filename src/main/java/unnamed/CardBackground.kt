/*
 * A Drawable that carries the card's corner radius, shadow size and two padding flags as plain
 * fields, which @JvmField exposes to Java without getters.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** The card's background as its padding reads it. */
class CardBackground : Drawable() {
    @JvmField
    var radius = 0f

    @JvmField
    var shadowSize = 0f

    @JvmField
    var addPaddingForCorners = false

    @JvmField
    var preventCornerOverlap = false

    /**
     * Forwards to the Drawable tint list, so passing null clears the tint.
     */
    fun setTint(tint: ColorStateList?) = setTintList(tint)

    override fun draw(canvas: Canvas) {}

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}

interface CardViewDelegate
