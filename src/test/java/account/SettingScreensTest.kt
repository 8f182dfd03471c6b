/*
 * Covers the settings tab and two of the screens it leads to, under Robolectric, against a backend
 * that is signed in before each test and stopped after it. Each test seeds or reads
 * PreferenceRepository directly and taps through the UI. It then checks both the stored value and
 * the next activity the application was asked to start, which is how an app restart shows up here.
 */
package account

import android.content.Intent
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import backend.Backend
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.module.account.ui.activity.ChangePasswordActivity
import com.evneren.eightpm4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.eightpm4d.module.main.ui.activity.ChangeDisplayFontSizeActivity
import com.evneren.eightpm4d.module.main.ui.activity.ChangeLanguageActivity
import com.evneren.eightpm4d.module.main.ui.activity.ContactUsActivity
import com.evneren.eightpm4d.module.main.ui.activity.MainActivity
import com.google.android.material.slider.Slider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.signInOnBackend
import testing.awaitCms
import testing.waitFor
import unnamed.PreferenceRepository
import unnamed.SettingsFragment

@RunWith(RobolectricTestRunner::class)
class SettingScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read on every use, so it follows whatever instance is current; the !! throws if none has
     * been set up.
     */
    private val prefs get() = PreferenceRepository.instance!!

    @Before
    fun setUp() = signInOnBackend()

    @After
    fun tearDown() = Backend.stop()

    /**
     * Takes the intent off the application's started-activity queue, so each call yields the next
     * one, or null once nothing more was started.
     */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun settingTabOpensItsSettingScreens() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().awaitCms()
        main.binding.settingLayout.performClick()
        waitFor { main.supportFragmentManager.findFragmentById(R.id.fragmentContainerLayout) is SettingsFragment }
        val rows = main.supportFragmentManager.findFragmentById(R.id.fragmentContainerLayout)!!.requireView() as ViewGroup
        // Taps the first four rows in order and records, after each tap, which activity it
        // started; a row that starts nothing leaves null in its slot, so the mismatch points at
        // that row.
        val opened = (0 until 4).map { (rows.getChildAt(it) as TextView).performClick(); nextStarted()?.component?.className }
        assertEquals(listOf(ChangeLanguageActivity::class.java.name, ChangeDisplayFontSizeActivity::class.java.name,
            ChangePasswordActivity::class.java.name, ContactUsActivity::class.java.name), opened)
    }

    @Test
    fun languageChoiceIsSavedThenAppRestarts() {
        // Seeds the master-data language list; the screen shows the names in this order, so
        // position 1 maps to the id zh.
        prefs.putObject(mapOf("language" to listOf(mapOf("id" to "en", "name" to "English"), mapOf("id" to "zh", "name" to "Chinese"))),
            PreferenceRepository.MASTER_DATA)
        val activity = Robolectric.buildActivity(ChangeLanguageActivity::class.java).setup().get()
        val list = activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        assertEquals(listOf("English", "Chinese"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
        list.performItemClick(null, 1, 1)
        waitFor { activity.isFinishing }
        assertEquals("zh", prefs.get(null, "LANGUAGE"))
        assertEquals(CustomSplashScreenActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun fontSizeChoiceIsSavedThenAppRestarts() {
        val activity = Robolectric.buildActivity(ChangeDisplayFontSizeActivity::class.java).setup().get()
        val font = activity.requireViewById<Slider>(R.id.fontSizeSlider)
        // The slider range is 0.85 to 1.3, with 1 as the starting value. Both 1.15 and 0.85 below
        // fall inside that range, and each is expected back as its plain decimal string.
        assertEquals(listOf(0.85f, 1.3f, 1f), listOf(font.valueFrom, font.valueTo, font.value))
        font.value = 1.15f
        activity.requireViewById<Slider>(R.id.displaySizeSlider).value = 0.85f
        activity.requireViewById<TextView>(R.id.saveButton).performClick()
        // Waits for the restart rather than for the activity finishing, then reads prefs, so both
        // sizes must already be stored by the time the splash screen is started.
        waitFor { nextStarted()?.component?.className == CustomSplashScreenActivity::class.java.name }
        assertEquals("1.15", prefs.get(null, "FONT_SIZE"))
        assertEquals("0.85", prefs.get(null, "DISPLAY_METRICS"))
    }
}
