package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

open class BaseFragment : Fragment() {
    val resumeEvent = EventEmitter<Unit>()
    val refreshEvent = EventEmitter<Unit>()
    val retryEvent = EventEmitter<Unit>()

    private val subscriptions = ArrayList<Runnable>()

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
}
