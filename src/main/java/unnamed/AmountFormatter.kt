/*
 * Formats money amounts and server date strings for display.
 */
package unnamed

import android.widget.TextView
import com.evneren.eightpm4d.common.model.Num
import java.text.SimpleDateFormat
import java.util.Locale

object AmountFormatter {
    /**
     * Null shows as 0.00, and amounts get grouping with two decimals, e.g. 1234.5 becomes
     * 1,234.50. Locale.ENGLISH keeps the comma and dot whatever the device locale.
     */
    fun format(amount: Double?): String = String.format(Locale.ENGLISH, "%,.2f", amount ?: 0.0)

    fun format(amount: Num): String = format(amount.toDouble())

    /** [date] (yyyy-MM-dd HH:mm:ss as sent) in [pattern]; unparsable text is shown as it came. */
    fun formatDate(date: String, pattern: String): String = runCatching {
        // runCatching also catches an invalid pattern, so that case returns date unchanged too.
        SimpleDateFormat(pattern, Locale.ENGLISH).format(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(date)!!)
    }.getOrDefault(date)

    fun formatDate(view: TextView, pattern: String): String = formatDate(view.text.toString(), pattern)
}
