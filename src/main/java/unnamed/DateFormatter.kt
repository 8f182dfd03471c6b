package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {
    /** At least 6 characters, with letters and digits. */
    @JvmStatic
    fun isValidPassword(password: String) = password.length >= 6 && password.any { it.isLetter() } && password.any { it.isDigit() }

    @JvmStatic
    fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}
