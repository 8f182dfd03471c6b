package unnamed

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

open class BaseFragment : Fragment() {
    val resumeEvent = EventEmitter<Unit>()
    val refreshEvent = EventEmitter<Unit>()
    val retryEvent = EventEmitter<Unit>()

    val reloadEvent = EventEmitter<Unit>()
    val loadMoreEvent = EventEmitter<Unit>()
    var binding: BindingHolder? = null

    private val subscriptions = ArrayList<Runnable>()

    /** The screen's views; null leaves the fragment without a view. */
    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): BindingHolder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflateBinding(inflater, container)?.also { binding = it }?.root

    fun getSafeContext(): Context = requireContext()

    fun getDisplayHelper(): DisplayMetrics = resources.displayMetrics

    fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    fun <T> createValueSubject(): ValueSubject<T> = ValueSubject()

    fun throttleClicks(view: View, windowMs: Long): EventEmitter<Unit> = LiveDataFactory.throttledClicks(view, windowMs)

    fun bindViewModel(viewModel: BaseViewModel) {
        observe(viewModel.apiErrorEvent) { (activity as? BaseActivity)?.showSnackBar(it) }
        observe(viewModel.sessionExpiredEvent) { (activity as? BaseActivity)?.restart() }
    }

    fun fragmentLifecycle(): Lifecycle = lifecycle

    /** Hands each value of [stream] to [consumer] on the main thread until the view is destroyed. */
    fun <T> observe(stream: ValueSubject<T>, consumer: (T) -> Any?) {
        subscriptions.add(stream.subscribe(consumer))
    }

    override fun onResume() {
        super.onResume()
        resumeEvent.emit(Unit)
    }

    override fun onDestroyView() {
        subscriptions.forEach { it.run() }
        subscriptions.clear()
        super.onDestroyView()
    }

    @JvmField
    var swipeRefresh: RefreshLayout? = null

    /** The list state to show: 1 progress, 2 content, 3 empty, 4 retry, 5 error, 6 done. */
    val viewState = EventEmitter<Int>()

    /** The view state of each [LoadState], by ordinal. */
    object ViewStates {
        @JvmField
        val BY_LOAD_STATE = intArrayOf(1, 1, 2, 3, 5, 5, 4, 6)
    }
    /** Redraws the screen for [code]. */
    open fun refreshUI(code: Int?) {}

    @JvmField
    val events = EventEmitter<Unit>()
}

fun DisplayMetrics.dpToPx(dp: Float): Int = (dp * density).toInt()

fun BaseFragment.resourceManager() = ResourceProvider(requireContext())
