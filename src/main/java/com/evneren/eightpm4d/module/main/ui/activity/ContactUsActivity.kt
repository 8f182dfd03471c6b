/*
 * Shows a contact list screen and sends each tapped contact to the matching app. The contact list
 * and its adapter live inside a ValueSubject, and the adapter is set on the RecyclerView before
 * any data arrives. Taps are passed to ContactListViewModel, and its outputs start the dialer, an
 * email composer or URL opening. Every input and observer is wired before readyEvent fires, so the
 * list request issued on ready has a consumer waiting for its result.
 */
package com.evneren.eightpm4d.module.main.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.base.SpinnerModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseActivity
import unnamed.ContactListViewModel
import unnamed.ContactUsBinding
import unnamed.ContactUsViewModel
import unnamed.ItemAdapter
import unnamed.ThrowHelper
import unnamed.ValueSubject
import unnamed.ViewFinder

class ContactUsActivity : BaseActivity() {

    private val viewModel: ContactListViewModel by viewModel()
    private val adapter = ValueSubject(ContactUsViewModel())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; the root is later cast to RelativeLayout, so the layout's root
        // must be that type or the cast throws ClassCastException.
        val view: View = layoutInflater.inflate(R.layout.activity_contact_us, null, false)
        val recyclerView = ViewFinder.findChildViewById(view, R.id.recyclerView) as RecyclerView?
        if (recyclerView != null) {
            val binding = ContactUsBinding(view as RelativeLayout, recyclerView)
            // The ValueSubject was built with a ContactUsViewModel, so value is non-null here,
            // which the !! below relies on.
            recyclerView.adapter = adapter.value
            setBinding(binding)
            bindViewModel(viewModel)

            // setup binds input to UI elements
            viewModel.lifecycleInput.emit(activityLifecycle())
            // getContactList runs only when readyEvent fires, and that emit comes after every
            // observer below, so the first list reaches setData.
            viewModel.bindInput(readyEvent) { viewModel.getContactList() }
            viewModel.bindInput(adapter.value!!.onItemTapped) { viewModel.onContactTapped(it) }

            // bind a consumer to an output property
            observe(viewModel.contactList) { adapter.value?.setData(it) }
            // ACTION_DIAL with a tel: URI opens the dialer with the number filled in but does not
            // place the call.
            observe(viewModel.openDial) { startActivity(Intent(Intent.ACTION_DIAL, "tel:$it".toUri())) }
            observe(viewModel.openWhatsApp) { openUrl(it) }
            // ACTION_SENDTO with a mailto: URI limits the handlers to email apps, with the address
            // prefilled.
            observe(viewModel.openEmail) { startActivity(Intent(Intent.ACTION_SENDTO, "mailto:$it".toUri())) }
            observe(viewModel.openSocial) { openUrl(it) }
            observe(viewModel.openWebsite) { openUrl(it) }
            observe(viewModel.openLiveChat) { openUrl(it) }

            readyEvent.emit(Unit)
            return
        }
        // Reached only when the RecyclerView is absent; the message carries the full resource name
        // of the missing ID.
        ThrowHelper.fail(
            "Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerView)
        )
    }

    override fun getToolbarTitle(): String = getString(R.string.contact_us)

    override fun hasBackButton(): Boolean = true

    companion object {
        const val INITIAL_INDEX = 0
    }


    /**
     * getSystemService can return null, and the safe call then skips the copy, so nothing reaches
     * the clipboard.
     */
    fun copyText(label: String, text: String) =
        getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText(label, text))
    val spinnerAdapter = ValueSubject<ItemAdapter<SpinnerModel>>()
}
