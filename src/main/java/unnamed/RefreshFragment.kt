/*
 * Base dialog fragment: onCreateView asks the subclass for a binding holder, keeps it in binding
 * and returns its root view. Subscriptions made through observe are collected and ended in
 * onDestroyView, so each lives only as long as the view. bindViewModel turns a view model's API
 * errors into long toasts, and the other helpers format today's date, open the web page activity
 * or show an OK dialog.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import android.content.Intent
import com.evneren.eightpm4d.base.BaseWebViewActivity
import com.evneren.eightpm4d.base.BaseWebViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A dialog fragment with a view model: its views come from [inflateBinding]. */
open class RefreshFragment : DialogFragment() {
    val readyEvent = EventEmitter<Unit>()
    val refreshEvent = EventEmitter<Unit>()
    val retryEvent = EventEmitter<Unit>()
    var binding: BindingHolder? = null
    private val subscriptions = ArrayList<Runnable>()

    /**
     * The default returns null, so onCreateView returns no view unless a subclass overrides this.
     */
    open fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): BindingHolder? = null

    /**
     * binding is only set when a holder comes back, and a null result leaves the earlier value in
     * place.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflateBinding(inflater, container)?.also { binding = it }?.root

    fun bindViewModel(viewModel: BaseViewModel) {
        // Every message on apiErrorEvent becomes a long toast for as long as the view exists.
        observe(viewModel.apiErrorEvent) { showToast(it) }
    }

    fun <T> observe(stream: ValueSubject<T>, consumer: (T) -> Any?) {
        // Each call adds one entry, so observing the same stream twice subscribes twice.
        subscriptions.add(stream.subscribe(consumer))
    }

    /**
     * The English locale keeps three-letter English month names on every device, giving a
     * two-digit day, the month and a four-digit year joined by dashes.
     */
    fun currentDate(): String = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(Date())

    /**
     * requireContext throws when the fragment is not attached.
     */
    fun showToast(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()

    /**
     * Sends the page's url and title resource id as the URL and TITLE_ID extras.
     */
    fun showTermsAndConditionsDialog(page: BaseWebViewModel) = startActivity(
        Intent(requireContext(), BaseWebViewActivity::class.java).putExtra("URL", page.url).putExtra("TITLE_ID", page.titleId)
    )

    fun showRewardDialog(message: String) {
        // The OK button has no listener, so pressing it only closes the dialog.
        MaterialAlertDialogBuilder(requireContext()).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    override fun onDestroyView() {
        // Each Runnable that subscribe returned is run before super.onDestroyView, while the view
        // still exists.
        subscriptions.forEach { it.run() }
        // Clearing the list keeps a later view from running the same Runnables again.
        subscriptions.clear()
        super.onDestroyView()
    }

    fun fragmentLifecycle(): androidx.lifecycle.Lifecycle = lifecycle

    fun <T> createStream(): ValueSubject<T> = ValueSubject()
}
