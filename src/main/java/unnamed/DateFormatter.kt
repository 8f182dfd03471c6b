/*
 * Static text helpers: a password check, date formatting in the device locale, and HTML turned
 * into styled text.
 */
package unnamed

import androidx.core.text.HtmlCompat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {
    /** At least 6 characters, with letters and digits. */
    @JvmStatic
    fun isValidPassword(password: String) = password.length >= 6 && password.any { it.isLetter() } && password.any { it.isDigit() }

    /**
     * A new SimpleDateFormat is made on each call, so no formatter instance is shared between
     * callers.
     */
    @JvmStatic
    fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    @JvmStatic
    fun format(text: String): CharSequence = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    /**
     * date is epoch milliseconds, wrapped in a Date and passed to the pattern overload.
     */
    @JvmStatic
    fun format(date: Long, pattern: String): String = format(Date(date), pattern)
}
