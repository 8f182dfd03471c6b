/*
 * Runs the daily check-in dialog, which the user cannot cancel. The fragment inflates its layout
 * and checks that every expected child view is there. It keeps the views it needs in a
 * DailyCheckInBinding and attaches the attendance adapter. In onViewCreated, the base fragment's
 * ready, refresh and retry events, adapter item clicks and throttled button clicks are fed into
 * DailyCheckInViewModel. The model's values and one-shot events are observed back into text, list
 * items, button state, dismissal, dialogs and toasts. The ready event is emitted last, so the
 * model's init runs only after every input and observer is bound.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import com.evneren.eightpm4d.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import org.koin.androidx.viewmodel.ext.android.viewModel

class DailyCheckInDialogFragment : RefreshFragment() {

    val viewModel: DailyCheckInViewModel by viewModel()
    /**
     * Created with the fragment, so the same adapter instance is set on the RecyclerView in
     * inflateBinding and later supplies clickItem; onViewCreated dereferences its value with !!.
     */
    val adapter = ValueStream(DailyCheckInAdapter())

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): BindingHolder? {
        val view = inflater.inflate(R.layout.dialog_fragment_daily_check_in, group, false)
        // Each view of the layout is looked up; the first missing one is reported by its id
        var id = R.id.attendanceConstraintLayout
        // A return to this label falls through to the failure log with id still naming the view
        // that failed. A complete pass instead returns the binding from the function directly.
        run lookup@{
            // Some views, such as this one and the guidelines, are only checked for presence and
            // are not kept in the binding.
            if (ViewLookup.findChildViewById<ConstraintLayout>(view, id) == null) return@lookup
            id = R.id.attendanceRecyclerView
            val attendanceRecyclerView =
                ViewLookup.findChildViewById<RecyclerView>(view, id) ?: return@lookup
            id = R.id.bannerImageView
            if (ViewLookup.findChildViewById<ImageView>(view, id) == null) return@lookup
            id = R.id.checkInButton
            val checkInButton =
                ViewLookup.findChildViewById<RelativeLayout>(view, id) ?: return@lookup
            id = R.id.closeImageView
            val closeImageView =
                ViewLookup.findChildViewById<ImageView>(view, id) ?: return@lookup
            id = R.id.doNotShowAgainCardView
            if (ViewLookup.findChildViewById<MaterialCardView>(view, id) == null) return@lookup
            id = R.id.doNotShowAgainCheckBox
            val doNotShowAgainCheckBox =
                ViewLookup.findChildViewById<AppCompatCheckBox>(view, id) ?: return@lookup
            id = R.id.guideline10
            if (ViewLookup.findChildViewById<Guideline>(view, id) == null) return@lookup
            id = R.id.guideline11
            if (ViewLookup.findChildViewById<Guideline>(view, id) == null) return@lookup
            id = R.id.guideline12
            if (ViewLookup.findChildViewById<Guideline>(view, id) == null) return@lookup
            id = R.id.guideline5
            if (ViewLookup.findChildViewById<Guideline>(view, id) == null) return@lookup
            id = R.id.guideline6
            if (ViewLookup.findChildViewById<Guideline>(view, id) == null) return@lookup
            id = R.id.guideline7
            if (ViewLookup.findChildViewById<Guideline>(view, id) == null) return@lookup
            id = R.id.guideline8
            if (ViewLookup.findChildViewById<Guideline>(view, id) == null) return@lookup
            id = R.id.guideline9
            if (ViewLookup.findChildViewById<Guideline>(view, id) == null) return@lookup
            id = R.id.rewardConstraintLayout
            if (ViewLookup.findChildViewById<ConstraintLayout>(view, id) == null) return@lookup
            id = R.id.rewardMessageOneTextView
            val rewardMessageOneTextView =
                ViewLookup.findChildViewById<MaterialTextView>(view, id) ?: return@lookup
            id = R.id.rewardMessageTwoTextView
            val rewardMessageTwoTextView =
                ViewLookup.findChildViewById<MaterialTextView>(view, id) ?: return@lookup
            id = R.id.titleCardView
            if (ViewLookup.findChildViewById<MaterialCardView>(view, id) == null) return@lookup
            id = R.id.titleTextView
            val titleTextView =
                ViewLookup.findChildViewById<MaterialTextView>(view, id) ?: return@lookup
            id = R.id.tncButton
            val tncButton =
                ViewLookup.findChildViewById<MaterialButton>(view, id) ?: return@lookup
            // The root view is cast to LinearLayout, so a layout with a different root type throws
            // here instead of reporting a missing id.
            val binding = DailyCheckInBinding(
                view as LinearLayout, attendanceRecyclerView, checkInButton, closeImageView,
                doNotShowAgainCheckBox, rewardMessageOneTextView, rewardMessageTwoTextView,
                titleTextView, tncButton
            )
            // The adapter is attached at inflation time, so it is on the list before onViewCreated
            // binds its clicks.
            attendanceRecyclerView.adapter = adapter.value
            return binding
        }
        // Reached only through return@lookup. getResourceName turns the numeric id into its
        // resource name for the message, and null is returned in place of a binding.
        Logger.fail("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun onStart() {
        super.onStart()
        // Called on every onStart, so the size is set again each time the dialog is started.
        DialogUtils.setSize(this, 100, 95)
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches cannot dismiss the dialog. In this fragment, dismiss is
        // called only from the close image callback and from closeEvent.
        isCancelable = false
        bindViewModel(viewModel)
        // This cast assumes inflateBinding returned a DailyCheckInBinding. If it returned null,
        // the cast throws.
        val binding = this.binding as DailyCheckInBinding
        val closeImageView = binding.closeImageView
        ViewUtils.setupImage(closeImageView, currentDate(), { dismiss() }, 2)

        val model = viewModel
        // The date is stored before the inputs are bound and before readyEvent fires, so onInit
        // can read it.
        model.dateLiveData.value = currentDate()
        model.bindInput(readyEvent) { model.onInit() }
        model.bindInput(refreshEvent) { model.onRefresh() }
        model.bindInput(retryEvent) { model.onRetry() }
        model.bindInput(adapter.value!!.clickItem) { model.onAttendanceClick(it) }
        // Each click source goes through ViewUtils.throttleClick with a 500L window before it
        // reaches its model handler.
        model.bindInput(ViewUtils.throttleClick(binding.checkInButton, 500L)) { model.onCheckInClick() }
        model.bindInput(ViewUtils.throttleClick(binding.tncButton, 500L)) { model.onTncClick() }
        model.bindInput(ViewUtils.throttleClick(closeImageView, 500L)) { model.onCloseClick() }
        model.bindInput(ViewUtils.throttleClick(binding.doNotShowAgainCheckBox, 500L)) {
            model.onDoNotShowAgainClick()
        }

        observe(viewModel.titleText) { binding.titleTextView.text = it }
        observe(viewModel.attendanceList) { adapter.value?.setItems(it) }
        observe(viewModel.rewardMessageOne) { binding.rewardMessageOneTextView.text = it }
        observe(viewModel.rewardMessageTwo) { binding.rewardMessageTwoTextView.text = it }
        observe(viewModel.checkInEnabled) { binding.checkInButton.isEnabled = it }

        observe(viewModel.closeEvent) { dismiss() }
        observe(viewModel.tncEvent) { showTermsAndConditionsDialog(it) }
        observe(viewModel.checkInEvent) { showToast(it) }
        // The emitted value is ignored. Each emission only sends Unit to a new CallbackDispatcher
        // built with this fragment and kind 11.
        observe(viewModel.depositDescription) { CallbackDispatcher(this, 11).accept(Unit) }
        observe(viewModel.showRewardEvent) { showRewardDialog(it) }

        // Emitted after every bindInput and observe call, so the model's response to onInit is not
        // missed.
        readyEvent.emit(Unit)
    }
}
