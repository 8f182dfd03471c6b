/*
 * View-binding holders for the member report screen and two sheets. Each holder looks up its views
 * once, in its constructor, with requireViewById, so a layout missing one of those ids throws
 * IllegalArgumentException at once rather than leaving a null field. FragmentMemberReportBinding
 * ties the date-range and list holders together, and the two sheet holders inflate their own
 * layouts.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.common.view.CustomSearchEditText
import com.evneren.eightpm4d.common.view.CustomSpinnerEditText

class DateRangePickerLayoutBinding(val root: View) {
    val startDateView: android.widget.TextView = root.requireViewById(R.id.startDateView)
    val endDateView: android.widget.TextView = root.requireViewById(R.id.endDateView)
    val quickSelectView: View = root.requireViewById(R.id.quickSelectView)
    val applyView: View = root.requireViewById(R.id.applyView)

    companion object {
        @JvmStatic
        fun bind(view: View) = DateRangePickerLayoutBinding(view)
    }

    @JvmField
    val placeholderView: View = root.requireViewById(R.id.placeholderView)

    @JvmField
    val dateTextView: android.widget.TextView = root.requireViewById(R.id.dateTextView)
}

class LottieSwipeRefreshLayoutBinding(val root: View) {
    /**
     * Only the RecyclerView inside the swipe-refresh layout is looked up.
     */
    val recyclerView: RecyclerView = root.requireViewById(R.id.recyclerView)

    companion object {
        @JvmStatic
        fun bind(view: View) = LottieSwipeRefreshLayoutBinding(view)
    }
}

/**
 * Wraps the empty-state container; EmptyStateObserver hides it by setting its visibility to GONE.
 */
class EmptyLayoutBinding(@JvmField val container: View)

class FragmentMemberReportBinding(
    private val rootView: LinearLayout,
    @JvmField val addMemberLayout: LinearLayout,
    @JvmField val dateRangePickerBinding: DateRangePickerLayoutBinding,
    @JvmField val lottieSwipeRefreshBinding: LottieSwipeRefreshLayoutBinding,
    @JvmField val searchEditText: CustomSearchEditText,
) : BindingHolder {
    @JvmField
    val emptyLayout = EmptyLayoutBinding(rootView.requireViewById(R.id.emptyLayout))

    override fun getRoot() = rootView

    @JvmField
    val filterLayout = dateRangePickerBinding
}

/** The selection sheet: a text input, its rows, close and submit. */
class DialogSelectionBinding(private val rootView: View) : BindingHolder {
    val inputLayout: CustomSpinnerEditText = rootView.requireViewById(R.id.inputLayout)
    val recyclerView: RecyclerView = rootView.requireViewById(R.id.recyclerView)
    val closeButton: View = rootView.requireViewById(R.id.closeButton)
    val submitButton: View = rootView.requireViewById(R.id.submitButton)

    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup?) =
            DialogSelectionBinding(inflater.inflate(R.layout.dialog_selection, container, false))
    }
}

/** The transparent sheet: its text, close, submit and action buttons. */
class FragmentBinding(private val rootView: View) : BindingHolder {
    val textView: android.widget.TextView = rootView.requireViewById(R.id.textView)
    val close: View = rootView.requireViewById(R.id.close)
    val submitBtn: View = rootView.requireViewById(R.id.submitBtn)
    val actionButton: View = rootView.requireViewById(R.id.actionButton)

    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup?) =
            FragmentBinding(inflater.inflate(R.layout.fragment_sheet, container, false))
    }
}
