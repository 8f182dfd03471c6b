package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.evneren.eightpm4d.server.response.ErrorInfo
import java.util.UUID

open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    open val screenName: String = javaClass.simpleName

    @JvmField
    val loadState = StateHolder<LoadState>(null)
    val isRefreshing = StateHolder(false)
    val refreshEnabled = StateHolder(true)
    val currentPage = StateHolder(1)
    val pageSize = StateHolder(20)
    val isLastPage = StateHolder(false)

    val apiErrorEvent = EventEmitter<String>()
    val sessionExpiredEvent = EventEmitter<Unit>()
    /** Asks the screen's data to load again. */
    @JvmField
    val reloadEvent = EventEmitter<Unit>()

    private val calls = HashMap<String, ServiceCall<*>>()
    private val inputs = ArrayList<Runnable>()

    /**
     * Runs [call] off the main thread and hands its body to [onSuccess] or an [ErrorInfo] to
     * [onError] on the main thread. With [withTimer] the load state shows LOADING until it ends.
     */
    fun <T> request(call: ServiceCall<T>, onSuccess: (T) -> Any?, onError: (ErrorInfo) -> Any?, withTimer: Boolean, tag: String) {
        calls.put(tag, call)?.cancel()
        if (withTimer) loadState.emit(LoadState.LOADING)
        call.enqueue({
            calls.remove(tag)
            if (withTimer) loadState.emit(LoadState.SUCCESS)
            onSuccess(it)
        }, {
            calls.remove(tag)
            if (withTimer) loadState.emit(LoadState.ERROR)
            onError(it)
        })
    }

    /**
     * The common answer to a failed call. Returns true for a validation error, whose fields the
     * caller shows.
     */
    open fun handleError(error: ErrorInfo, showMessage: Boolean): Boolean {
        isRefreshing.emit(false)
        when (error.errorType) {
            ErrorType.SESSION_EXPIRED -> {
                PreferenceRepository.instance?.clear()
                sessionExpiredEvent.emit(Unit)
            }
            else -> if (showMessage) apiErrorEvent.emit(error.message ?: error.errorType.name)
        }
        return error.errorType == ErrorType.VALIDATE
    }

    /** Feeds [stream] into [consumer] until this view model is cleared. */
    fun <T> bindInput(stream: ValueSubject<T>, consumer: (T) -> Any?) {
        inputs.add(stream.subscribe(consumer))
    }

    override fun onCleared() {
        calls.values.forEach { it.cancel() }
        inputs.forEach { it.run() }
    }

    companion object {
        /** A fresh tag for one request. */
        @JvmStatic
        fun authToken(): String = UUID.randomUUID().toString()

        /** Shows the server's message for one field, if it sent one. */
        @JvmStatic
        fun showFieldError(field: ValueSubject<String>, message: String?) {
            if (message != null) field.emit(message)
        }
    }

    val hostLifecycle = ValueSubject<androidx.lifecycle.Lifecycle>()
    val uiEvent = EventEmitter<Any>()
}
