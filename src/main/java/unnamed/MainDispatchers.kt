/*
 * Wraps a MainCoroutineDispatcher and forwards every call to it. The factory builds that wrapper
 * from a Handler on the main Looper. Small helpers turn sequences into lists, wrap an iterator or
 * a single-use sequence, and throw IllegalStateException.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

class MainDispatcher(private val main: MainCoroutineDispatcher) : MainCoroutineDispatcher() {
    /**
     * Each member forwards unchanged, so the wrapper behaves exactly like the wrapped dispatcher,
     * immediate included.
     */
    override val immediate: MainCoroutineDispatcher
        get() = main.immediate

    override fun isDispatchNeeded(context: CoroutineContext) = main.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) = main.dispatch(context, block)
}

interface DispatcherFactory {
    fun createDispatcher(): MainDispatcher
}

class AndroidMainFactory : DispatcherFactory {
    override fun createDispatcher() = MainDispatcher(Handler(Looper.getMainLooper()).asCoroutineDispatcher("Main"))
}

object SequenceUtils {
    @JvmStatic
    fun <T> toList(sequence: Sequence<T>) = sequence.toList()
}

/**
 * constrainOnce makes a second iteration throw IllegalStateException.
 */
class OnceSequence<T>(sequence: Sequence<T>) : Sequence<T> by sequence.constrainOnce()

/**
 * Every iteration returns the same iterator, so a second pass sees only the elements the first
 * pass left unread.
 */
class IteratorSequence<T>(iterator: Iterator<T>) : Sequence<T> by Sequence({ iterator })

object StateErrors {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}
