package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** The bet keypad: one key per provider. */
class BetKeyboardView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    fun setupKeyboardProvider(keys: ArrayList<String>) {
        removeAllViews()
        keys.forEach { addView(TextView(context).apply { text = it }) }
    }
}
