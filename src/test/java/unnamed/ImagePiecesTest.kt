/*
 * Checks image helpers under Robolectric by calling them directly with fixed inputs. It covers
 * copying drawable state, scaling alpha, reading EXIF rotation, building the centre-inside matrix,
 * and the pair key that lets equal requests share one producer.
 */
package unnamed

import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImagePiecesTest {

    @Test
    fun copiesDrawablePropertiesAndScalesAlpha() {
        val from = ColorDrawable(Color.RED).apply { setBounds(1, 2, 3, 4); level = 5 }
        val to = ColorDrawable(Color.BLUE)
        DrawableUtils.copyProperties(to, from)
        assertEquals(Rect(1, 2, 3, 4), to.bounds)
        assertEquals(5, to.level)
        DrawableUtils.applyPaintProperties(to, PaintProperties().apply { alpha = 0 })
        assertEquals(0, to.alpha)
        // At scale 128, alpha 0x80 halves to 0x40, and scale 0 clears it. The red channel stays
        // 0xFF in both cases.
        assertEquals(0x40FF0000, DrawableUtils.applyAlphaToColor(0x80FF0000.toInt(), 128))
        assertEquals(0x00FF0000, DrawableUtils.applyAlphaToColor(0x80FF0000.toInt(), 0))
    }

    @Test
    fun readsInvertedOrientationAndRightAngles() {
        // Orientation 7 is one of the EXIF flipped values and comes back unchanged, while 3 is a
        // plain 180° turn and gives 0.
        assertEquals(7, ExifUtils.getInvertedRotation(ExifData(7, 0), ExifOptions()))
        assertEquals(0, ExifUtils.getInvertedRotation(ExifData(3, 0), ExifOptions()))
        assertEquals(270, ExifUtils.getRotationDegrees(ExifData(1, 270), ExifOptions()))
        // Only right angles count, so a 45° rotation reads as 0.
        assertEquals(0, ExifUtils.getRotationDegrees(ExifData(1, 45), ExifOptions()))
    }

    @Test
    fun centresInsideWithoutScalingUp() {
        fun translate(width: Int, height: Int, sx: Float, sy: Float): List<Float> {
            val values = FloatArray(9)
            Matrix().also { CenterInsideScaling.INSTANCE.computeMatrix(it, Rect(0, 0, 100, 100), width, height, 0.5f, 0.5f, sx, sy) }.getValues(values)
            return listOf(values[Matrix.MSCALE_X], values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y])
        }
        // Fitting 200×100 into 100×100 takes the smaller factor 0.5, giving 100×50. Centring then
        // moves it (100−50)×0.5 = 25 down.
        assertEquals(listOf(0.5f, 0f, 25f), translate(200, 100, 0.5f, 1f))
        // Factors above 1 are capped at 1, so 40×20 stays unscaled and sits at (100−40)×0.5 = 30
        // across and (100−20)×0.5 = 40 down.
        assertEquals(listOf(1f, 30f, 40f), translate(40, 20, 2.5f, 5f))
    }

    @Test
    fun multiplexesByEncodedKeyAndRequestLevel() {
        val multiplexer = EncodedCacheKeyMultiplexer({ request, _ -> "key:$request" }, object : ImageProducer {})
        fun context(request: String, level: Int) = object : ProducerContextInfo {
            override fun getImageRequest() = request
            override fun getCallerContext() = null
            override fun getLowestPermittedRequestLevel() = level
        }
        val pair = multiplexer.createPair(context("a", 1))
        // The pair starts with the key the lambda built, and two pairs match only when both the
        // key and the lowest permitted level match.
        assertEquals("key:a", pair.first)
        assertEquals(pair, multiplexer.createPair(context("a", 1)))
        assertNotEquals(pair, multiplexer.createPair(context("a", 2)))
        assertNotEquals(pair, multiplexer.createPair(context("b", 1)))
    }
}
