package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.server.response.ContactUs
import com.evneren.eightpm4d.server.response.DailyCheckInCover

/** Rows of a title and a value; [texts] gives both for an item. */
open class TextRowAdapter<T>(private val texts: (Context, T) -> Pair<String?, String?>) : ItemAdapter<T>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(ViewInflater.inflate(parent, R.layout.item_text_row, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val view = holder.itemView
        val (title, value) = items[position]?.let { texts(view.context, it) } ?: (null to null)
        view.requireViewById<TextView>(R.id.titleTextView).text = title
        view.requireViewById<TextView>(R.id.valueTextView).text = value
    }
}

class DailyCheckInAdapter : TextRowAdapter<DailyCheckInCover.AttendanceGift>({ context, gift ->
    context.getString(R.string.day_with_value, gift.day?.toString().orEmpty()) to gift.gift?.gift
}) {
    val itemClickEvent get() = clickItem
}

/** The contact-us rows (the activity names its adapter so). */
class ContactUsViewModel : TextRowAdapter<ContactUs>({ _, contact -> contact.key to contact.value }) {
    val onItemTapped get() = clickItem
}
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** An [ItemAdapter] whose rows show one line of text per item. */
open class TextRowAdapter<T> : ItemAdapter<T>() {
    open fun text(item: T?): CharSequence? = item?.toString()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder.itemView as TextView).text = text(items[position])
    }
}
