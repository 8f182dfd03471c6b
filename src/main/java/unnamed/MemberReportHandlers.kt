/*
 * Listeners that connect the member report screen to InputViewModel and its binding, each casting
 * its target by kind. Picker observers write the chosen date into a date view and then into
 * startDate or endDate, and DateRangeConsumer splits a combined range into the same two subjects.
 * The rest reload or submit, open AddNewMemberActivity, toggle the empty view, or turn an
 * EditText's typing into a stream.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import com.google.android.material.datepicker.MaterialDatePicker
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel

/** Member report: 20 retries the list; 19 shows the end date. */
class RetryConsumer(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            // Kind 20 calls submit() on an InputViewModel; any other kind takes the target as the
            // report binding and the value as end-date text.
            20 -> (target as InputViewModel).submit()
            else -> (target as FragmentMemberReportBinding).dateRangePickerBinding.endDateView.text = value as String
        }
    }
}

/** Member report: 18 shows the start date. */
class RefreshConsumer(private val target: Any, private val kind: Int) : Listener {
    /**
     * Whatever the kind, the value becomes the start-date text, so it must be a String.
     */
    override fun accept(value: Any?) {
        (target as FragmentMemberReportBinding).dateRangePickerBinding.startDateView.text = value as String
    }
}

/** Member report: 19 reloads the list; 18 opens the add-member screen. */
class ReloadConsumer(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            // Any kind other than 19 takes the target as a BaseFragment and starts
            // AddNewMemberActivity from its context.
            19 -> (target as InputViewModel).reload()
            else -> (target as BaseFragment).run { startActivity(Intent(requireContext(), com.evneren.eightpm4d.module.rebate.ui.activity.AddNewMemberActivity::class.java)) }
        }
    }
}

/** Member report: a start (21) or end (22) date tap opens its picker. */
class SocialRegisterConsumer(private val target: InputViewModel, private val kind: Int) : Listener {
    /**
     * Only kind 21 opens the start picker; every other kind emits endDatePickerEvent.
     */
    override fun accept(value: Any?) = (if (kind == 21) target.startDatePickerEvent else target.endDatePickerEvent).emit(Unit)
}

/** Member report: takes the picked "start~end" range into the filter. */
class DateRangeConsumer(private val target: InputViewModel, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        // "a~b" sets start "a" and end "b"; text without "~" becomes the start and sets the end to
        // ""; any parts after the second are ignored.
        val range = (value as String).split("~")
        target.startDate.emit(range[0])
        target.endDate.emit(range.getOrElse(1) { "" })
    }
}

/** Shows the empty-list view while the list is empty. */
class EmptyStateObserver(private val kind: Int, private val binding: FragmentMemberReportBinding, private val host: Any) : Listener {
    override fun accept(value: Any?) {
        // Only a Boolean true goes on to DispatchingCallback with kind 18; anything else, null
        // included, hides the empty view.
        if (value == true) DispatchingCallback(binding, 18).accept(value) else binding.emptyLayout.container.visibility = View.GONE
    }
}

/** Picks the report's start date (the end date in [EndDatePickerObserver]) into the fragment's view model. */
open class StartDatePickerObserver(private val kind: Int, private val fragment: Fragment, private val binding: FragmentMemberReportBinding) : Listener {
    open fun dateView(): TextView = binding.dateRangePickerBinding.startDateView

    open fun date(viewModel: InputViewModel) = viewModel.startDate

    @OptIn(KoinInternalApi::class)
    override fun accept(value: Any?) {
        // Resolved through Koin on every call, against the fragment's own ViewModelStore, creation
        // extras and scope.
        val viewModel = resolveViewModel(
            InputViewModel::class, fragment.viewModelStore, extras = fragment.defaultViewModelCreationExtras,
            qualifier = null, scope = fragment.getKoinScope(), parameters = null
        )
        // Each call builds a new picker. Its positive click formats the selected milliseconds into
        // the view first and then emits the view's text, so the subject receives exactly what is
        // shown.
        val picker = MaterialDatePicker.Builder.datePicker().build()
        picker.addOnPositiveButtonClickListener {
            dateView().text = DateFormatter.format(it, "yyyy-MM-dd")
            date(viewModel).emit(dateView().text.toString())
        }
        picker.show(fragment.childFragmentManager, "DATE")
    }
}

/**
 * Reuses the start picker's whole flow and overrides only the target view and subject.
 */
class EndDatePickerObserver(kind: Int, fragment: Fragment, private val binding: FragmentMemberReportBinding) :
    StartDatePickerObserver(kind, fragment, binding) {
    override fun dateView(): TextView = binding.dateRangePickerBinding.endDateView

    override fun date(viewModel: InputViewModel) = viewModel.endDate
}

/** The text of [editText] as it is typed. */
fun EditTextChangeObservable(editText: TextView): ValueSubject<CharSequence> =
    ValueSubject<CharSequence>().also { stream -> editText.doAfterTextChanged { stream.emit(it ?: "") } }
