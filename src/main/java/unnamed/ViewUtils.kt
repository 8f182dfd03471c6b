package unnamed

import android.view.View
import android.widget.ImageView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ViewUtils {
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun throttleClick(view: View, windowMs: Long): EventEmitter<Unit> = LiveDataFactory.throttledClicks(view, windowMs)

    /** Tapping [view] runs [onClick]. */
    @JvmStatic
    fun setupImage(view: ImageView, tag: Any?, onClick: () -> Unit, flags: Int) = view.setOnClickListener { onClick() }
}

object DateUtils {
    @JvmStatic
    fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.ENGLISH).format(date)

    @JvmStatic
    fun format(time: Long, pattern: String): String = format(Date(time), pattern)
}
