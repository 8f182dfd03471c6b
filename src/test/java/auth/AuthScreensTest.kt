package auth

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.common.view.CustomSpinnerEditText
import com.evneren.eightpm4d.module.authenticate.ui.activity.CurrencyActivity
import com.evneren.eightpm4d.module.authenticate.ui.activity.ResetPasswordActivity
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
import unnamed.PreferenceRepository

@RunWith(RobolectricTestRunner::class)
class AuthScreensTest {
    private val app get() = RuntimeEnvironment.getApplication() as Application

    @Before
    fun setUp() {
        System.setProperty("app.baseUrl", Backend.start())
        PreferenceRepository.instance!!.putObject(mapOf("currency" to "MYR", "mobile_code" to "+60"), PreferenceRepository.CURRENCY)
    }

    @After
    fun tearDown() {
        Backend.stop()
    }

    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun resetPasswordNeedsMobileThenBackendAcceptsKnownOne() {
        val activity = Robolectric.buildActivity(ResetPasswordActivity::class.java).setup().get()
        val mobile = activity.findViewById<CustomSpinnerEditText>(R.id.mobileEditText)!!
        activity.findViewById<View>(R.id.resetPasswordButton)!!.performClick()
        awaitMain { mobile.contentError.isNotEmpty() }
        assertEquals(activity.getString(R.string.mobile_no_is_empty), mobile.contentError)

        mobile.text = "0123456789"
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.resetPasswordButton)!!.performClick()
        val sent = activity.getString(R.string.reset_password_sent)
        awaitMain { sent in texts(activity.window.decorView) }
        assertTrue(sent in texts(activity.window.decorView))
    }

    @Test
    fun currencyListShowsMasterDataCurrenciesWithSessionOneChecked() {
        PreferenceRepository.instance!!.putObject(mapOf("currency_list" to listOf(
            mapOf("currency" to "SGD", "mobile_code" to "+65"), mapOf("currency" to "MYR", "mobile_code" to "+60"))),
            PreferenceRepository.MASTER_DATA)
        val activity = Robolectric.buildActivity(CurrencyActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        awaitMain { list.childCount == 2 }
        val rows = (0 until 2).map { list.getChildAt(it) }
        assertEquals(listOf("SGD", "MYR"), rows.map { it.findViewById<TextView>(R.id.regionNameTextView)!!.text.toString() })
        assertEquals(listOf(false, true), rows.map { it.findViewById<AppCompatCheckBox>(R.id.checkBox)!!.isChecked })
    }
}
