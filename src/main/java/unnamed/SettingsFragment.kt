package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.module.main.ui.activity.ChangeDisplayFontSizeActivity

/** The setting tab: a row per setting screen. */
open class SettingsFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            row(R.string.language) { CallbackDispatcher2(this@SettingsFragment, 24).accept(Unit) }
            row(R.string.display_font_size) { startActivity(Intent(requireContext(), ChangeDisplayFontSizeActivity::class.java)) }
        }

    protected fun LinearLayout.row(text: Int, onClick: () -> Unit) =
        addView(TextView(context).apply { setText(text); setPadding(48, 48, 48, 48); setOnClickListener { onClick() } })
}
