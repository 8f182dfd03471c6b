package unnamed

import com.evneren.eightpm4d.server.response.ContactUs
import android.app.Application

class ContactListViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    val cmsRepository = CurrencyManager()
    @JvmField
    val contactList = ValueSubject<ArrayList<ContactUs>>()

    fun hasItems(list: List<*>?) = !list.isNullOrEmpty()
}
