/*
 * Fetches CMS data, stores it through CurrencyManager and then hands on to DispatchingCallback. A
 * tapped position is looked up in contactList and routed by its key to one of the open events.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.Lifecycle
import com.evneren.eightpm4d.server.response.ContactUs

/** The CMS contacts; a tapped one opens the dialer, mail, WhatsApp, live chat, the website or a social page. */
class ContactListViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    val cmsRepository = CurrencyManager()
    val lifecycleInput = ValueSubject<Lifecycle>()
    @JvmField
    val contactList = ValueSubject<ArrayList<ContactUs>>()
    val openDial = EventEmitter<String>()
    val openWhatsApp = EventEmitter<String>()
    val openEmail = EventEmitter<String>()
    val openSocial = EventEmitter<String>()
    val openWebsite = EventEmitter<String>()
    val openLiveChat = EventEmitter<String>()

    fun hasItems(list: List<*>?) = !list.isNullOrEmpty()

    fun getContactList() {
        val tag = authToken()
        request(ServiceFactory.create(AppApi::class.java, tag, 60L).getCmsData(), { response ->
            cmsRepository.saveCmsData(response.data)
            DispatchingCallback(this, 7).accept(null)
        }, { handleError(it, true) }, true, tag)
    }

    fun onContactTapped(position: Int) {
        // Taps that arrive before the list loads, or fall outside its range, are ignored, as are
        // contacts without a value.
        val contact = contactList.value?.getOrNull(position) ?: return
        val key = contact.key.orEmpty()
        val value = contact.value ?: return
        // The first matching substring wins, so a key containing both phone and whatsapp opens the
        // dialer; a missing key matches nothing and opens social.
        when {
            "phone" in key -> openDial
            "email" in key -> openEmail
            "whatsapp" in key -> openWhatsApp
            "live_chat" in key -> openLiveChat
            "website" in key -> openWebsite
            else -> openSocial
        }.emit(value)
    }
}
