/*
 * Delivers each emitted value to the wrapped collector inside the given context without
 * dispatching; the suppression allows calls to internal coroutine helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements

/**
 * Emits into [collector] within [context] without dispatching.
 */
class UndispatchedCollector<T>(
    collector: FlowCollector<in T>,
    private val context: CoroutineContext
) : FlowCollector<T> {

    /**
     * Computed once at construction and reused on every emit instead of per value.
     */
    private val contextState = threadContextElements(context)
    private val emitter: suspend (T) -> Unit = { value -> collector.emit(value) }

    override suspend fun emit(value: T): Unit {
        withContextUndispatched(context, value, contextState, emitter)
    }
}
