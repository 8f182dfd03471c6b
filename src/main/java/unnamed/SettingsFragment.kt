/*
 * Builds the settings tab in code rather than from a layout: a vertical LinearLayout with one
 * tappable text row per entry. Three rows start their own activities. The language row hands off
 * to a CallbackDispatcher2 made for this fragment with kind 24.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.module.account.ui.activity.ChangePasswordActivity
import com.evneren.eightpm4d.module.main.ui.activity.ChangeDisplayFontSizeActivity
import com.evneren.eightpm4d.module.main.ui.activity.ContactUsActivity

/** The setting tab: a row per setting screen. */
open class SettingsFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // Unlike the other rows, this one starts no activity itself. It passes Unit to the
            // dispatcher.
            row(R.string.language) { CallbackDispatcher2(this@SettingsFragment, 24).accept(Unit) }
            row(R.string.display_font_size) { startActivity(Intent(requireContext(), ChangeDisplayFontSizeActivity::class.java)) }
            row(R.string.change_password) { startActivity(Intent(requireContext(), ChangePasswordActivity::class.java)) }
            row(R.string.contact_us) { startActivity(Intent(requireContext(), ContactUsActivity::class.java)) }
        }

    /**
     * Each call appends one TextView to the end of the layout, so rows show in call order. The
     * text is a string resource id, and the padding is 48 pixels on every side.
     */
    protected fun LinearLayout.row(text: Int, onClick: () -> Unit) =
        addView(TextView(context).apply { setText(text); setPadding(48, 48, 48, 48); setOnClickListener { onClick() } })
}
