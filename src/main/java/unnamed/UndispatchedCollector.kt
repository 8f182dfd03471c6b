package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits into [collector] within [context] without dispatching.
 */
class UndispatchedCollector<T>(
    collector: FlowCollector<in T>,
    private val context: CoroutineContext
) : FlowCollector<T> {

    /**
     * Computed once from context at construction and reused by every emit call.
     */
    private val contextState = s23.b(context)
    private val emitter: suspend (T) -> Unit = { value -> collector.emit(value) }

    override suspend fun emit(value: T): Unit {
        fc.k(context, value, contextState, emitter)
    }
}
