@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import kotlin.coroutines.CoroutineContext

object s23 {
    @JvmStatic
    fun b(context: CoroutineContext): Any = threadContextElements(context)
}

object fc {
    suspend fun <T, V> k(context: CoroutineContext, value: V, countOrElement: Any, block: suspend (V) -> T): T =
        withContextUndispatched(context, value, countOrElement, block)
}

fun h(owner: FlowCollector<*>): Throwable = AbortFlowException(owner)
