@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

class TakeWhileCollector(
    val predicate: suspend (Any?) -> Boolean,
    val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    // Passes values downstream while the predicate holds, then aborts the upstream collection
    override suspend fun emit(value: Any?) {
        // A failing value is never passed on, and the throw stops every later value as well.
        if (predicate(value)) {
            downstream.emit(value)
        } else {
            throw AbortFlowException(this)
        }
    }
}
