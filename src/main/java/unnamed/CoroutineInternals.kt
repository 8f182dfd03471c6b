/*
 * @file:Suppress lets this file reach internal kotlinx.coroutines declarations directly. It
 * defines light flow, continuation and event-loop types, while thread elements, thread-context
 * updates and exception handling delegate to the library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.threadContextElements
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** kotlinx.coroutines internals as MiscUtils uses them; thread contexts go through the real library. */
class Symbol(@JvmField val symbol: String, flags: Int) {
    override fun toString() = "<$symbol>"
}

interface SourceFlow<T> : Flow<T>

class ChannelFlowOperator<T>(
    private val flow: SourceFlow<T>,
    private val context: CoroutineContext,
    private val capacity: Int,
    private val onBufferOverflow: BufferOverflow,
) : Flow<T> {
    /**
     * buffer is applied before flowOn, so the source flow runs in context and hands values through
     * a channel with the given capacity and overflow policy.
     */
    override suspend fun collect(collector: FlowCollector<T>) =
        flow.buffer(capacity, onBufferOverflow).flowOn(context).collect(collector)
}

interface ContextResumable : Continuation<Any?>

class CompletedExceptionally(@JvmField val cause: Throwable, handled: Boolean)

class DispatchedContinuation(
    @JvmField val dispatcher: kotlinx.coroutines.CoroutineDispatcher,
    @JvmField val continuation: ContextResumable,
) : Resumable<Any?>, Runnable {
    @JvmField
    var state: Any? = null

    @JvmField
    var resumeMode = 0

    /**
     * Computed once, at construction, from the context of the wrapped continuation.
     */
    @JvmField
    val countOrElement: Any = threadContextElements(continuation.context)

    override val context get() = continuation.context

    /**
     * Resumes on the calling thread; the dispatcher is not consulted here.
     */
    override fun resumeWith(result: Result<Any?>) = continuation.resumeWith(result)

    override fun run() {
        val s = state
        // state must be set before run. A CompletedExceptionally becomes a failure carrying its
        // cause; anything else, null included, becomes a success.
        continuation.resumeWith(if (s is CompletedExceptionally) Result.failure(s.cause) else Result.success(s))
    }

    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    fun handleFatalException(e: Throwable) = handleCoroutineException(context, e)
}

class TaskQueue<T> : java.util.ArrayDeque<T>()

class EventLoop {
    @JvmField
    var useCount = 0L

    @JvmField
    var unconfinedQueue: TaskQueue<Runnable>? = null

    /**
     * Unconfined uses are counted in the upper 32 bits and other uses in the lower bits, so one
     * Long tracks both. For example, two unconfined uses and one other give 2 × 4294967296 + 1 =
     * 8589934593.
     */
    private fun delta(unconfined: Boolean) = if (unconfined) 1L shl 32 else 1L

    fun incrementUseCount(unconfined: Boolean) {
        useCount += delta(unconfined)
    }

    fun decrementUseCount(unconfined: Boolean) {
        useCount -= delta(unconfined)
    }

    /** Runs one queued task; false when none is left. */
    fun processUnconfinedEvent(): Boolean {
        // A missing or empty queue returns false; tasks run oldest first.
        val task = unconfinedQueue?.pollFirst() ?: return false
        task.run()
        return true
    }
}

object ThreadLocalEventLoop {
    /**
     * Each thread gets its own loop the first time it calls current.
     */
    private val loop = ThreadLocal.withInitial { EventLoop() }

    @JvmStatic
    fun current(): EventLoop = loop.get()
}

object ThreadContext {
    @JvmField
    val NO_THREAD_ELEMENTS: Any = kotlinx.coroutines.internal.NO_THREAD_ELEMENTS

    @JvmStatic
    fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? =
        kotlinx.coroutines.internal.updateThreadContext(context, countOrElement)

    @JvmStatic
    fun restoreThreadContext(context: CoroutineContext, oldState: Any?) =
        kotlinx.coroutines.internal.restoreThreadContext(context, oldState)
}

interface UndispatchedCompletion {
    fun clearThreadContext(): Boolean
}

object ContinuationSupport {
    /** No undispatched coroutine keeps the context here, so the caller restores it. */
    @JvmStatic
    fun createUndispatchedCompletion(continuation: ContextResumable, context: CoroutineContext, oldValue: Any?): UndispatchedCompletion? = null
}
