/*
 * Shows the update prompt and wires it to AppUpdateViewModel. onCreateDialog loads the arguments
 * into the view model, binds the buttons to dispatcher listeners and subscribes views to its
 * subjects. Each subscribe returns a Runnable, and onDestroy runs these to unsubscribe. A finished
 * download hands the file path to CallbackDispatcher kind 3, and dismissing reports CLOSED to the
 * parent fragment manager.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.server.response.AppVersionCover

/** The update prompt: "OBJECT" is the AppVersionCover, "BOOLEAN" forces the update. */
class AppUpdateDialog : DialogFragment() {
    val viewModel: AppUpdateViewModel by viewModels()
    /**
     * Unsubscribe actions collected in onCreateDialog and run once in onDestroy.
     */
    private val subscriptions = ArrayList<Runnable>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_app_update, null)
        val progressBar = view.requireViewById<ProgressBar>(R.id.progressBar)
        val statusTextView = view.requireViewById<TextView>(R.id.statusTextView)
        val vm = viewModel
        // forceUpdate must be set here, before the cancel button's visibility is read below.
        vm.forceUpdate.emit(requireArguments().getBoolean("BOOLEAN"))
        // If the cover is missing this step is skipped; otherwise it goes to ConsumerDispatcher
        // kind 2.
        BundleCompat.getParcelable(requireArguments(), "OBJECT", AppVersionCover::class.java)?.let { ConsumerDispatcher(vm, 2).accept(it) }
        // Back press and outside touches cannot close it, so closing is left to dismissEvent's
        // dismiss call.
        isCancelable = false
        // A forced update hides the cancel button; a null value counts as not forced.
        view.requireViewById<View>(R.id.cancelButton).isVisible = vm.forceUpdate.value != true
        view.requireViewById<View>(R.id.updateButton).setOnClickListener { SwitchConsumer(vm, 1).accept(Unit) }
        view.requireViewById<View>(R.id.cancelButton).setOnClickListener { EventDispatcher(vm, 0).accept(Unit) }
        subscriptions += vm.updateVersion.subscribe { view.requireViewById<TextView>(R.id.versionTextView).text = it }
        // progress is a fraction, so 0.42 shows as 42 on the bar.
        subscriptions += vm.progress.subscribe { progressBar.progress = (it * 100).toInt() }
        // statusText holds a string resource id, so setText looks up the text.
        subscriptions += vm.statusText.subscribe { statusTextView.setText(it) }
        // Disables the update button while a download runs, so a second download cannot be
        // started.
        subscriptions += vm.isDownloading.subscribe { view.requireViewById<View>(R.id.updateButton).isEnabled = !it }
        subscriptions += vm.dismissEvent.subscribe { dismiss() }
        subscriptions += vm.downloadedEvent.subscribe {
            // Builds the downloaded file's path from the cover's filename under /exampleapp/ and
            // hands it on.
            CallbackDispatcher(this, 3).accept(StorageHelper.getDirectory("/exampleapp/" + vm.coverLiveData.value?.filename, false, false))
        }
        return AlertDialog.Builder(requireContext()).setView(view).create()
    }

    /** Tells the screen that the prompt closed (the splash goes on). */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The bundle is empty because listeners only need the key.
        parentFragmentManager.setFragmentResult(CLOSED, Bundle())
    }

    companion object {
        const val CLOSED = "APP_UPDATE_CLOSED"
    }

    override fun onDestroy() {
        // Unsubscribes before super.onDestroy, so no callback reaches the dialog's views after
        // they are gone.
        subscriptions.forEach { it.run() }
        super.onDestroy()
    }
}
