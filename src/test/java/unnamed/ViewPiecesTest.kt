/*
 * Robolectric checks of view helpers: ViewTagStringProperty writing a state description either to
 * the view's own field or to a tag according to its last argument, LocaleListCompat parsing
 * language tags, SystemBarStyler setting bar colours and icon contrast, and TintSeekBar tinting
 * its tick mark from XML attributes.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.view.WindowCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class ViewPiecesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun keepsStateDescriptionInFrameworkOrTag() {
        val view = View(context)
        val key = androidx.core.R.id.tag_state_description
        val framework = ViewTagStringProperty(key, CharSequence::class.java, 64, 30)
        framework.set(view, "on")
        assertEquals("on", view.stateDescription)
        // Differs from framework only in the last argument and writes to the tag instead; each
        // property reads back from its own storage, so framework still sees on.
        val tagged = ViewTagStringProperty(key, CharSequence::class.java, 64, 99)
        tagged.set(view, "off")
        assertEquals("off", view.getTag(key))
        assertEquals("off", tagged.get(view))
        assertEquals("on", framework.get(view))
    }

    @Test
    fun buildsALocaleListFromLanguageTags() {
        assertEquals("[en,fr_CA]", LocaleListCompat.fromLanguageTags("en,fr-CA").toString())
        assertSame(LocaleListCompat.EMPTY, LocaleListCompat.fromLanguageTags(""))
    }

    @Test
    fun drawsEdgeToEdgeWithContrastingBarIcons() {
        val window = Robolectric.buildActivity(Activity::class.java).setup().get().window
        // The status bar is expected to take the second colour of its style, BLACK, and the
        // navigation bar the first of its style, LTGRAY. Only the navigation bar is then marked
        // light, which asks for dark icons.
        SystemBarStyler().applySystemBarStyle(SystemBarStyle(Color.WHITE, Color.BLACK), SystemBarStyle(Color.LTGRAY, Color.DKGRAY), window, window.decorView, true, false)
        assertEquals(Color.BLACK, window.statusBarColor)
        assertEquals(Color.LTGRAY, window.navigationBarColor)
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        assertFalse(controller.isAppearanceLightStatusBars)
        assertTrue(controller.isAppearanceLightNavigationBars)
    }

    @Test
    fun tintsTheSeekBarTickMark() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(androidx.appcompat.R.attr.tickMark, "@android:color/white")
            .addAttribute(androidx.appcompat.R.attr.tickMarkTint, "#ff0000")
            .build()
        val seekBar = TintSeekBar(context, attrs)
        val tick = seekBar.tintHelper.tickMark as ColorDrawable
        assertSame(seekBar, tick.callback)
        // ColorDrawable has no public getter for its tint, so the tint is read from the drawable's
        // state by reflection; #ff0000 parses to Color.RED.
        val tint = ReflectionHelpers.getField<android.content.res.ColorStateList>(ReflectionHelpers.getField(tick, "mColorState"), "mTint")
        assertEquals(Color.RED, tint.defaultColor)
    }
}
