/*
 * Member report list screen. It inflates its layout with required-view checks, sets the
 * MemberReportAdapter held in adapterEvent on the recycler, then binds refresh, retry, reload,
 * load-more, add-member, date-range picker, search and app-wide EventManager inputs into
 * InputViewModel, and observes list data, load and empty states, the date texts and navigation
 * events. The date range and search text reach the view model through the fragment-owned subjects
 * dateRangeEvent and searchTextEvent. Resume is emitted from setMenuVisibility each time the
 * fragment becomes visible, not at the end of onViewCreated.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.common.view.CustomSearchEditText
import org.koin.androidx.viewmodel.ext.android.viewModel

class MemberReportFragment : BaseFragment() {

    private val viewModel by viewModel<InputViewModel>()

    /**
     * One adapter per fragment instance. It is kept across view recreation, and the same object is
     * both set on the recycler and the source of item clicks.
     */
    val adapterEvent = ValueSubject(MemberReportAdapter())

    /**
     * Search text reaches the view model through CallbackDispatcher4. The subject starts with no
     * value.
     */
    val searchTextEvent: ValueSubject<String> = createValueSubject()

    /**
     * Date-range values reach the view model through DateRangeConsumer.
     */
    val dateRangeEvent: ValueSubject<String> = createValueSubject()

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
    ): BindingHolder {
        val view = layoutInflater.inflate(R.layout.fragment_member_report, viewGroup, false)
        // Same pattern as the other screens: missingId tracks the view being checked, so the
        // exception names the first absent one.
        var missingId = R.id.addMemberLayout
        val addMemberLayout = ViewBindingHelper.findChildViewById(view, R.id.addMemberLayout) as LinearLayout?
        if (addMemberLayout != null) {
            missingId = R.id.dateRangePickerLayout
            val dateRangePickerView = ViewBindingHelper.findChildViewById<View>(view, R.id.dateRangePickerLayout)
            if (dateRangePickerView != null) {
                val dateRangePickerBinding = DateRangePickerLayoutBinding.bind(dateRangePickerView)
                missingId = R.id.lottieSwipeRefreshLayout
                val lottieSwipeRefreshView = ViewBindingHelper.findChildViewById<View>(view, R.id.lottieSwipeRefreshLayout)
                if (lottieSwipeRefreshView != null) {
                    val lottieSwipeRefreshBinding = LottieSwipeRefreshLayoutBinding.bind(lottieSwipeRefreshView)
                    missingId = R.id.searchEditText
                    val searchEditText =
                        ViewBindingHelper.findChildViewById(view, R.id.searchEditText) as CustomSearchEditText?
                    if (searchEditText != null) {
                        // The layout's root must be a LinearLayout, or this cast throws.
                        return FragmentMemberReportBinding(
                            view as LinearLayout,
                            addMemberLayout,
                            dateRangePickerBinding,
                            lottieSwipeRefreshBinding,
                            searchEditText,
                        )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = (binding!! as FragmentMemberReportBinding).lottieSwipeRefreshBinding.recyclerView
        // current() always has a value here, because adapterEvent is constructed with an adapter.
        recyclerView.adapter = adapterEvent.current()
        val itemAdapter = adapterEvent.current()!!
        // The scroll listener gets the same adapter and loadMoreEvent, which is bound to the view
        // model below.
        recyclerView.addOnScrollListener(ListScrollListener(itemAdapter, loadMoreEvent))

        bindViewModel(viewModel)

        // Inputs
        val inputBinding = binding!! as FragmentMemberReportBinding
        val inputViewModel = viewModel
        // The fragment lifecycle goes into the view model's disposable before any input is bound.
        inputViewModel.disposable.emit(fragmentLifecycle())
        inputViewModel.bindInput(resumeEvent, ActionDispatcher(inputViewModel, 24))
        inputViewModel.bindInput(refreshEvent, DispatchingCallback(inputViewModel, 19))
        inputViewModel.bindInput(retryEvent, RetryConsumer(inputViewModel, 20))
        inputViewModel.bindInput(reloadEvent, ReloadConsumer(inputViewModel, 19))
        inputViewModel.bindInput(throttleClicks(inputBinding.addMemberLayout, 500L), DispatchingConsumer(inputViewModel, 21))
        // Row clicks come from the adapter installed on the recycler above.
        inputViewModel.bindInput(adapterEvent.current()!!.itemClickEvent, CallbackRouter(inputViewModel, 22))
        inputViewModel.bindInput(loadMoreEvent, ConsumerDispatcher(inputViewModel, 24))
        val dateRangePicker = inputBinding.dateRangePickerBinding
        // The start and end date views are throttled with a 0 window, while apply uses 250.
        inputViewModel.bindInput(throttleClicks(dateRangePicker.startDateView, 0L), SocialRegisterConsumer(inputViewModel, 21))
        inputViewModel.bindInput(throttleClicks(dateRangePicker.endDateView, 0L), SocialRegisterConsumer(inputViewModel, 22))
        inputViewModel.bindInput(dateRangeEvent, DateRangeConsumer(inputViewModel, 17))
        inputViewModel.bindInput(searchTextEvent, CallbackDispatcher4(inputViewModel, 25))
        inputViewModel.bindInput(throttleClicks(dateRangePicker.quickSelectView, 0L), ActionConsumer(inputViewModel, 22))
        inputViewModel.bindInput(throttleClicks(dateRangePicker.applyView, 250L), CallbackDispatcher6(inputViewModel, 17))
        val searchEditText = inputBinding.searchEditText
        val textInput = searchEditText.binding.textInput
        // Raw text changes of the search field are bound separately from the field's own throttled
        // click stream.
        inputViewModel.bindInput(EditTextChangeObservable(textInput), CallbackDispatcher7(inputViewModel, 21))
        inputViewModel.bindInput(searchEditText.getThrottleClick(), GroupErrorHandler(inputViewModel, 20))
        // The view model's own resetFilter output is fed back into it as an input.
        inputViewModel.bindInput(inputViewModel.resetFilter, SwitchConsumer(inputViewModel, 21))
        // App-wide EventManager events are routed into this screen's view model.
        inputViewModel.bindInput(EventManager.events, UiEventListener(inputViewModel, 21))

        // Outputs
        val outputBinding = binding!! as FragmentMemberReportBinding
        val outputViewModel = viewModel
        observe(outputViewModel.memberListData, CallbackDispatcher6(this, 16))
        observe(outputViewModel.listLoadState, CallbackDispatcher7(this, 20))
        observe(outputViewModel.loadingState, GroupErrorHandler(this, 19))
        // The empty-state observer receives the binding and the fragment, so it can change views
        // directly.
        observe(outputViewModel.emptyStateEvent, EmptyStateObserver(4, outputBinding, this))
        // The start and end date texts are written into the date-range picker through the binding.
        observe(outputViewModel.startDateText, RefreshConsumer(outputBinding, 18))
        observe(outputViewModel.endDateText, RetryConsumer(outputBinding, 19))

        // Navigation events
        val eventBinding = binding!! as FragmentMemberReportBinding
        val eventViewModel = viewModel
        observe(eventViewModel.addMemberEvent, ReloadConsumer(this, 18))
        // The date-picker observers get the binding, so the picked dates can be shown on the
        // picker views.
        observe(eventViewModel.startDatePickerEvent, StartDatePickerObserver(2, this, eventBinding))
        observe(eventViewModel.endDatePickerEvent, EndDatePickerObserver(2, this, eventBinding))
        observe(eventViewModel.errorEvent, MobileTextConsumer(this, 22))
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Every transition to visible emits resume again, so the view model reloads each time. A
        // false value does nothing.
        if (menuVisible) resumeEvent.emit(Unit)
    }
}
