/*
 * Two text-row adapters. One renders each check-in gift as its day and gift text.
 * ContactUsViewModel renders each contact as key and value, and also holds the contact list and
 * the chosen value.
 */
package unnamed

import com.evneren.eightpm4d.server.response.ContactUs
import com.evneren.eightpm4d.server.response.DailyCheckInCover

class DailyCheckInAdapter : TextRowAdapter<DailyCheckInCover.AttendanceGift>() {
    /**
     * A null gift text leaves only the day, as in "3. ".
     */
    override fun text(item: DailyCheckInCover.AttendanceGift?) = item?.run { "$day. ${gift?.gift.orEmpty()}" }
}

/** The contact-us rows (the activity names its adapter so). */
class ContactUsViewModel : TextRowAdapter<ContactUs>() {
    val onItemTapped get() = clickItem

    override fun text(item: ContactUs?) = item?.run { "$key: $value" }
    val contactList = StateHolder<List<ContactUs?>>(null)
    val selectedContactValue = StateHolder<String?>(null)
}
