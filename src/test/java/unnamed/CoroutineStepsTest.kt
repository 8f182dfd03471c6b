/*
 * Tests small coroutine pieces one at a time, using Waiter to record how a continuation is
 * resumed. The pieces checked are resuming with a failure through the context's dispatcher, a
 * completion callback that always resumes with Unit, collectors that change context or stop early,
 * a run-once step and a versioned store write. The last test checks that the main dispatcher runs
 * its work on the main looper.
 */
package unnamed

import android.os.Looper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class CoroutineStepsTest {

    /**
     * Records the single result it is resumed with. Its context can carry a dispatcher, so code
     * that dispatches through the context reaches it.
     */
    private class Waiter(override val context: CoroutineContext = EmptyCoroutineContext) : Resumable<Any?>, ResumeTarget {
        var outcome: Result<Any?>? = null
        override fun resumeWith(result: Result<Any?>) {
            outcome = result
        }
    }

    @Test
    fun resumesWithTheFailureThroughTheDispatcher() {
        var dispatches = 0
        // Counts dispatches and runs each block at once, so the outcome is visible right after run
        // returns.
        val dispatcher = object : CoroutineDispatcher() {
            override fun dispatch(context: CoroutineContext, block: Runnable) {
                dispatches++
                block.run()
            }
        }
        val waiter = Waiter(dispatcher)
        val failure = IOException("offline")
        // The failure must reach the waiter through one dispatch, and as the same exception
        // object.
        ResumeWithExceptionRunnable(waiter, failure).run()
        assertEquals(1, dispatches)
        assertSame(failure, waiter.outcome!!.exceptionOrNull())
    }

    @Test
    fun completionResumesTheWaiterWithUnit() {
        val waiter = Waiter()
        // The cancellation cause is ignored; the waiter is resumed with success Unit.
        UnitCallback(waiter).invoke(CancellationException())
        assertEquals(Result.success(Unit), waiter.outcome)
    }

    @Test
    fun collectorsEmitInTheirContextAndStopAtTheFirstRejectedValue() = runBlocking {
        var seen: Pair<Any?, String?>? = null
        val collector = FlowCollector<Int> { seen = it to currentCoroutineContext()[CoroutineName]?.name }
        // The emit runs in the given context, so the collector sees the name "other", not
        // runBlocking's context.
        UndispatchedCollector(collector, CoroutineName("other")).emit(4)
        assertEquals(4 to "other", seen)

        val passed = mutableListOf<Any?>()
        try {
            // The values pass while they are below 3. At 3 the collector stops the flow with a
            // CancellationException, caught here, so the final 1 is never passed on.
            flowOf(1, 2, 3, 1).collect(TakeWhileCollector({ (it as Int) < 3 }, FlowCollector { passed += it }))
        } catch (e: CancellationException) {
        }
        assertEquals(listOf<Any?>(1, 2), passed)
    }

    @Test
    fun dataStoreStepsRunOnceAndWriteAVersionedCopy() = runBlocking {
        var runs = 0
        val once = object : RunOnce() {
            override suspend fun doRun() {
                runs++
            }
        }
        val finished = mutableListOf<Result<Any?>>()
        repeat(2) {
            // A continuation step whose invokeSuspend returns the result it is given, and whose
            // completion records that result in finished.
            val caller = object : BaseContinuation(Continuation(EmptyCoroutineContext) { finished += it }) {
                override fun invokeSuspend(result: Result<Any?>) = result.getOrThrow()
            }
            // Both resumes complete with Unit, but doRun runs only the first time.
            RunIfNeededContinuation(once, caller).resumeWith(Result.success(Unit))
        }
        assertEquals(1, runs)
        assertEquals(listOf(Result.success(Unit), Result.success(Unit)), finished)

        val counter = Ref.IntRef()
        val store = PersistentStore<Any?>()
        var written: Any? = null
        // writeData returns a function of the writer. Calling it writes "data", raises the counter
        // to 1 and caches the value as version 1.
        writeData(counter, store, "data", true)(StorageWriter { written = it })
        assertEquals("data", written)
        assertEquals(1, counter.element)
        assertEquals(1, store.cache.current!!.version)
        assertEquals("data", store.cache.current!!.value)
    }

    @Test
    fun mainDispatcherRunsOnTheMainLooper() {
        var onMain = false
        // The launched block is posted to the main looper, so it runs only when the looper is
        // idled below.
        CoroutineScope(MainDispatcherLoader.dispatcher).launch { onMain = Looper.myLooper() == Looper.getMainLooper() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(onMain)
    }
}
