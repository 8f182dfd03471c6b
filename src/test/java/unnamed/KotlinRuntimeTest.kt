/*
 * Checks small runtime helpers: the emit function reference, checked casts, a lazily mapped
 * sequence and a range check. Each test calls one helper with fixed inputs and checks the result,
 * the message or the thrown type.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class KotlinRuntimeTest {

    @Test
    fun castChecksPassTheEmitReferenceAsAThreeArgumentFunctionOnly() {
        val seen = mutableListOf<Any?>()
        val waiter = object : Resumable<Unit> {
            override val context = EmptyCoroutineContext
            override fun resumeWith(result: Result<Unit>) {}
        }
        // The reference is called as a three-argument function with a collector, a value and a
        // continuation, and the collector receives the 5.
        assertEquals(Unit, EmitFunctionHolder.emitFunction.invoke(FlowCollector { seen += it }, 5, waiter))
        assertEquals(listOf<Any?>(5), seen)

        val map = HashMap<String, Int>()
        assertSame(map, KotlinCasts.asMutableMap(map))
        val error = assertThrows(ClassCastException::class.java) {
            KotlinCasts.checkFunctionArity(2, EmitFunctionReference.INSTANCE)
        }
        assertEquals("unnamed.EmitFunctionReference cannot be cast to kotlin.jvm.functions.Function2", error.message)
        // The failure is reported from the caller's side, so no stack frame names KotlinCasts.
        assertFalse(error.stackTrace.any { it.className == KotlinCasts::class.java.name })
    }

    @Test
    fun mappedSequenceMapsOnEachPassAndIsReadOnly() {
        var calls = 0
        val mapped = MappedSequence(sequenceOf(1, 2, 3)) { calls++; it * 10 }
        assertEquals(listOf(10, 20, 30), mapped.toList())
        assertEquals(listOf(10, 20, 30), mapped.toList())
        // Two passes over three items give six calls, since nothing is cached between passes.
        assertEquals(6, calls)
        assertThrows(ClassCastException::class.java) { mapped.iterator() as MutableIterator<Int> }
    }

    @Test
    fun rangeCheckRejectsOnlyAnEndPastTheSize() {
        // An end equal to the size is accepted, as for an exclusive range end.
        IndexChecks.checkRangeBounds(3, 3)
        val error = assertThrows(IndexOutOfBoundsException::class.java) { IndexChecks.checkRangeBounds(4, 3) }
        assertEquals("toIndex (4) is greater than size (3).", error.message)
    }
}
