/*
 * Checks library and app helpers under Robolectric, each test building its own fakes. The subjects
 * are an Rx adapter that turns call results into responses, Koin suppliers, a scheduled task, byte
 * escaping, flow buffering, input hints, card padding, a bitmap pool, bet view-model consumers,
 * dispatch runnables, preferences, accessibility, a file channel, animator callbacks, a dialog
 * action, coroutine resumption and a delayed preference save.
 */
package unnamed

import android.graphics.Bitmap
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.cardview.widget.`CardView$a`
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import com.evneren.eightpm4d.module.bet.model.BetTwoModel

@RunWith(RobolectricTestRunner::class)
class LibraryCopiesTest {
    /**
     * The Robolectric application is the context for the views, view models and preferences below.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun responseStreamGivesOneItemPerResponseAndTurnsAnErrorIntoAnItem() {
        val seen = ArrayList<String>()
        val downstream = object : Observer<Response<String>> {
            override fun onSubscribe(disposable: Disposable) { seen.add("subscribe") }
            override fun onNext(value: Response<String>) { seen.add("item") }
            override fun onError(error: Throwable) { seen.add("error ${error.message}") }
            override fun onComplete() { seen.add("complete") }
        }
        // The fake source never calls onSubscribe and only runs the given block on its observer,
        // so "subscribe" never shows in the log.
        fun source(run: Observer<in ApiResponse<String>>.() -> Unit) = object : ApiCall<ApiResponse<String>>() {
            override fun subscribeActual(observer: Observer<in ApiResponse<String>>) = observer.run()
        }
        // A response with a null body still becomes an item, so two inputs give two items before
        // completion.
        ResponseObservable(source { onNext(ApiResponse("a")); onNext(ApiResponse(null)); onComplete() }).subscribe(downstream)
        assertEquals(listOf("item", "item", "complete"), seen)
        seen.clear()
        ResponseObservable(source { onError(IllegalStateException("down")) }).subscribe(downstream)
        // The error reaches downstream as one more item followed by completion, never as onError.
        assertEquals(listOf("item", "complete"), seen)
    }

    @Test
    fun resultSupplierEmitsTheFragmentEventOrWrapsTheScopeInstance() {
        val fragment = BaseFragment()
        var events = 0
        fragment.events.subscribe { events++ }
        // Index 0 ties the supplier to the fragment: invoking it returns Unit and emits one
        // fragment event.
        assertEquals(Unit, ResultSupplier(fragment, 0).invoke())
        assertEquals(1, events)
        val scope = ScopeDefinition(ScopeKey()) { "made" }
        // Index 1 wraps what the scope definition builds in a ScopeValue.
        assertEquals("made", (ResultSupplier(scope, 1).invoke() as ScopeValue).instance.value)
    }

    @Test
    fun providerFunctionCreatesAFreshInstanceEachTimeOrClosesTheScope() {
        // Index 0 applies the module definition's function to its second argument, so "p" becomes
        // "p!".
        assertEquals("p!", ProviderFunction(ModuleDefinition({ "$it!" }, "p"), 0).invoke())
        var made = 0
        val definition = ScopeDefinition(ScopeKey()) { ++made }
        val first = ProviderFunction(definition, 1).invoke() as ValueHolder<Instance>
        val second = ProviderFunction(definition, 1).invoke() as ValueHolder<Instance>
        // Each invoke runs the factory again, so the counter reads 1 and then 2 instead of sharing
        // one instance.
        assertEquals(listOf(1, 2), listOf(first.value.value, second.value.value))
        val scope = GlobalContext.get().createScope("libraryCopies", named("test"))
        // Index 2 closes the scope it holds.
        ProviderFunction(scope, 2).invoke()
        assertTrue(scope.closed)
    }

    @Test
    fun scheduledTaskMarksItselfDoneAndReportsThenRethrowsAFailure() {
        val task = RunnableFutureTask {}
        // A successful run leaves the STATE marker as the result and clears the runner field.
        task.call()
        assertSame(FutureTaskBase.STATE, task.get())
        assertNull(task.runner)
        val reported = ArrayList<Throwable>()
        val thread = Thread.currentThread()
        val previous = thread.uncaughtExceptionHandler
        // The handler collects whatever the task reports on this thread. It is restored in finally
        // so that later tests keep the old one.
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> reported.add(e) }
        val failing = RunnableFutureTask { throw IllegalStateException("boom") }
        try {
            failing.call()
            fail()
        } catch (e: IllegalStateException) {
            // The same exception object is both reported to the handler and rethrown to the
            // caller.
            assertEquals(listOf<Throwable>(e), reported)
        } finally {
            thread.uncaughtExceptionHandler = previous
        }
        assertSame(FutureTaskBase.STATE, failing.get())
    }

    @Test
    fun escapesBytesAsCText() {
        val bytes = byteArrayOf(7, 'a'.code.toByte(), '\n'.code.toByte(), '"'.code.toByte(), '\\'.code.toByte(), 0x0b, 1, -1)
        val input = object : ByteSequence {
            override fun size() = bytes.size
            override fun byteAt(index: Int) = bytes[index]
        }
        // Bell, newline, quote, backslash and vertical tab use their short escapes. Other control
        // bytes and bytes above 0x7F use three octal digits, read unsigned, so -1 becomes \377.
        assertEquals("\\aa\\n\\\"\\\\\\v\\001\\377", MiscUtils.escapeBytes(input))
    }

    @Test
    fun bufferKeepsTheFlowWhenBufferingAddsNothing() {
        val flow = object : SourceFlow<Int> {
            override suspend fun collect(collector: FlowCollector<Int>) = collector.emit(1)
        }
        val c = EmptyCoroutineContext
        // Capacity 1 with DROP_OLDEST and capacity 0 with SUSPEND return the same flow. Capacity
        // 2, or SUSPEND with capacity 1, wraps the flow in a ChannelFlowOperator.
        assertSame(flow, MiscUtils.buffer(flow, c, 1, BufferOverflow.DROP_OLDEST))
        assertSame(flow, MiscUtils.buffer(flow, c, 0, BufferOverflow.SUSPEND))
        assertTrue(MiscUtils.buffer(flow, c, 2, BufferOverflow.DROP_OLDEST) is ChannelFlowOperator<*>)
        assertTrue(MiscUtils.buffer(flow, c, 1, BufferOverflow.SUSPEND) is ChannelFlowOperator<*>)
    }

    @Test
    fun inputHintComesFromTheNearestHintParentOnce() {
        val outer = object : FrameLayout(app), HintTextProvider { override fun getHintText() = "outer" }
        val inner = object : FrameLayout(app), HintTextProvider { override fun getHintText() = "inner" }
        val field = TextView(app)
        outer.addView(inner)
        inner.addView(field)
        val info = EditorInfo()
        // Without an input connection the hint stays unset.
        MiscUtils.applyHintText(info, null, field)
        assertNull(info.hintText)
        // A plain TextView can return no connection, so a bare BaseInputConnection stands in.
        val connection = field.onCreateInputConnection(EditorInfo()) ?: android.view.inputmethod.BaseInputConnection(field, false)
        MiscUtils.applyHintText(info, connection, field)
        // The nearest ancestor that provides a hint wins, so inner beats outer.
        assertEquals("inner", info.hintText)
        info.hintText = "set"
        MiscUtils.applyHintText(info, connection, field)
        // A hint that is already present is kept.
        assertEquals("set", info.hintText)
    }

    @Test
    fun cardPaddingFollowsRadiusAndCornerOverlap() {
        val card = CardView(app)
        val delegate = `CardView$a`(card)
        delegate.a = CardBackground().apply { shadowSize = 4f }
        MiscUtils.setCardRadius(delegate, 8f)
        // Without compat padding the content padding stays 0.
        assertEquals(0, card.contentPaddingLeft)
        card.useCompatPadding = true
        card.preventCornerOverlap = false
        MiscUtils.setCardRadius(delegate, 8f)
        // With compat padding at radius 8, the top padding is 4 more than the side padding.
        assertEquals(listOf(8, 12), listOf(card.contentPaddingLeft, card.contentPaddingTop))
        card.preventCornerOverlap = true
        MiscUtils.setCardRadius(delegate, 8f)
        // Preventing corner overlap adds 2 to both sides here, and the flag is copied to the
        // background.
        assertEquals(listOf(10, 14), listOf(card.contentPaddingLeft, card.contentPaddingTop))
        assertEquals(true, delegate.a.preventCornerOverlap)
    }

    @Test
    fun nonEmptyStringCheck() {
        assertEquals(true, MiscUtils.instance.apply("a"))
        assertEquals(false, MiscUtils.instance.apply(""))
    }

    @Test
    fun bitmapPoolHandsOutClearedMutableBitmapsAndEvictsTheLeastRecentBucket() {
        val pool = OAuthRequestState()
        val map = pool.store as LruBucketMap
        val small = LruBucketMap.Bucket(1)
        val large = LruBucketMap.Bucket(2)
        // The buckets are linked by hand: bucket 1 is the head, bucket 2 is the tail, and the
        // tracking set holds all three bitmaps.
        map.buckets.put(1, small)
        map.buckets.put(2, large)
        small.next = large; large.prev = small
        map.head = small; map.tail = large
        val reused = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).apply { eraseColor(-1) }
        val fixed = reused.copy(Bitmap.Config.ARGB_8888, false)
        val old = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        large.values.add(reused)
        large.values.add(fixed)
        small.values.add(old)
        (pool.state as HashSet<Any>).addAll(listOf(reused, fixed, old))

        // Bucket 2 gives up its mutable bitmap, erased to transparent first, and moves to the
        // head.
        assertSame(reused, pool.takeBitmap(2))
        assertEquals(0, reused.getPixel(0, 0))
        assertSame(large, map.head)
        // The immutable copy is never handed out, and no bucket exists for 3.
        assertNull(pool.takeBitmap(2))
        assertNull(pool.takeBitmap(3))
        // takeLast draws from the tail, which is now bucket 1. It drops that emptied bucket and
        // leaves bucket 2 as the tail.
        assertSame(old, pool.takeLast())
        assertEquals(null, map.buckets.get(1))
        // The set ends empty, so the immutable copy has left it too even though it was never
        // returned.
        assertTrue((pool.state as HashSet<*>).isEmpty())
        assertSame(large, map.tail)
    }

    @Test
    fun betConsumersApplyTheQuickAmountOrFireTheirTrigger() {
        val two = BetTwoViewModel(app)
        two.betList.f(arrayListOf(BetTwoModel(0, null)))
        two.selectPosition(0)
        two.updateText("12")
        var triggers = 0
        two.triggerEvent.subscribe { triggers++ }
        ResultConsumer(two, 0).accept(50)
        // Index 0 writes the amount into the selected item, clears the input and sets the load
        // state to LOADING.
        assertEquals(listOf("50", ""), listOf(two.betList.m()!![0].value, two.inputText.value))
        assertEquals(LoadState.LOADING, two.loadState.m())
        ResultConsumer(two, 1).accept(70)
        val one = BetOneViewModel(app)
        one.triggerEvent.subscribe { triggers++ }
        UnitConsumer(one, 0).accept(null)
        UnitConsumer(one, 1).accept(null)
        // Index 1 on BetOneViewModel sets the selected type to "3".
        assertEquals("3", one.selectedType.value)
        // Trigger events are counted only after the main looper runs, and two arrive in all.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, triggers)
    }

    @Test
    fun dispatchRunnableCompletesTheFutureAndTellsRolloutsSubscribers() {
        val outcome = ArrayList<Any?>()
        val runner = CallableTask.Runner().apply {
            `this$0` = object : TaskOwner {
                override fun set(value: Any?) { outcome.add(value) }
                override fun setException(e: Exception) { outcome.add(e.message) }
            }
        }
        // Kind 2 runs the callable and passes its value to set, or its exception to setException,
        // on the runner's owner.
        DispatchRunnable(2, java.util.concurrent.Callable { "done" }, runner).run()
        DispatchRunnable(2, java.util.concurrent.Callable { throw Exception("failed") }, runner).run()
        // Kind 3 hands the stored state to the rollouts subscriber.
        DispatchRunnable(3, object : RolloutsSubscriber {
            override fun onRolloutsStateChanged(state: Any?) { outcome.add(state) }
        }, "rollouts").run()
        assertEquals(listOf("done", "failed", "rollouts"), outcome)
    }

    @Test
    fun proxyRetentionIsStoredOnSuccess() {
        // On success the flag given at construction is stored under proxy_retention.
        ProxyRetentionListener(app, true).onSuccess(null)
        assertEquals(true, ProxyPreferences.get(app).getBoolean("proxy_retention", false))
    }

    @Test
    fun accessibilityTimeoutAndStatusBarContrast() {
        val manager = app.getSystemService(android.view.accessibility.AccessibilityManager::class.java)
        // In this test environment the recommended timeout comes back as 10000.
        assertEquals(10000, AccessibilityWindowHelper.getRecommendedTimeout(manager))
        val window = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get().window
        AccessibilityWindowHelper.disableStatusBarContrast(window)
        assertEquals(false, window.isStatusBarContrastEnforced)
    }

    @Test
    fun fileChannelReadsAtAPositionWithoutMovingIt() {
        val file = java.io.File.createTempFile("elf", null).apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val stream = java.io.FileInputStream(file)
        val wrapper = FileChannelWrapper().apply { this.stream = stream; channel = stream.channel }
        val buffer = java.nio.ByteBuffer.allocate(2)
        // readAt fills the buffer from offset 2, so it holds bytes 3 and 4 and returns the count
        // 2.
        assertEquals(2, wrapper.readAt(buffer, 2))
        assertEquals(listOf<Byte>(3, 4), buffer.array().toList())
        buffer.clear()
        // The positioned read left the channel position at 0, so a plain read starts from byte 1.
        wrapper.read(buffer)
        assertEquals(listOf<Byte>(1, 2), buffer.array().toList())
        wrapper.close()
        assertEquals(false, wrapper.isOpen)
    }

    @Test
    fun animatorCallbackHidesTheChildAndKeepsTheRunningAnimatorList() {
        val behavior = com.google.android.material.behavior.HideViewOnScrollBehavior().apply { currentAnimator = Any(); currentState = 1 }
        val child = android.view.View(app)
        val animator = android.animation.ValueAnimator()
        // Kind 0 ends the hide animation: it clears the behavior's current animator and makes the
        // child INVISIBLE.
        AnimatorCallback(0, behavior, child).onAnimationEnd(animator)
        assertEquals(listOf(null, android.view.View.INVISIBLE), listOf(behavior.currentAnimator, child.visibility))
        val runner = TransitionRunner()
        val running = AnimatorInfoMap().apply { put(animator, "info") }
        // Kind 1 adds a starting animator to the runner's current list. When the animator ends, it
        // is removed from both that list and the shared info map.
        AnimatorCallback(1, runner, running).onAnimationStart(animator)
        assertEquals(listOf(animator), runner.currentAnimators)
        AnimatorCallback(1, runner, running).onAnimationEnd(animator)
        assertTrue(runner.currentAnimators.isEmpty() && running.isEmpty())
    }

    @Test
    fun actionRunnableShowsAnOkDialogWithTheMessage() {
        val activity = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val fragment = BaseFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
        ActionRunnable(1, fragment, "saved").run()
        // The dialog is shown through the child fragment manager, so its pending transactions are
        // run before the list is read.
        fragment.childFragmentManager.executePendingTransactions()
        val dialog = fragment.childFragmentManager.fragments.single() as CommonDialogFragment
        // The message travels in the dialog's arguments under OBJECT, inside a CommonDialogModel.
        assertEquals("saved", (dialog.requireArguments().get("OBJECT") as com.evneren.eightpm4d.common.model.CommonDialogModel).message)
    }

    @Test
    fun resumeDispatchedQueuesOnABusyDispatcherElseResumesInline() {
        val seen = mutableListOf<Any?>()
        val waiter = object : ContextResumable {
            override val context: kotlin.coroutines.CoroutineContext = EmptyCoroutineContext
            override fun resumeWith(result: Result<Any?>) { seen += result.getOrNull() }
        }
        var dispatched = 0
        val busy = object : kotlinx.coroutines.CoroutineDispatcher() {
            // This dispatcher keeps the default that dispatch is always needed and only counts the
            // blocks it receives.
            override fun dispatch(context: kotlin.coroutines.CoroutineContext, block: Runnable) { dispatched++ }
        }
        val queued = DispatchedContinuation(busy, waiter)
        MiscUtils.resumeDispatched(queued, "a")
        assertEquals(1, dispatched)
        // When a dispatch is needed, the value is stored as the continuation's state and the
        // waiter is not resumed yet.
        assertEquals("a", queued.state)
        assertTrue(seen.isEmpty())
        // Unconfined needs no dispatch, so the waiter resumes inline with "b".
        MiscUtils.resumeDispatched(DispatchedContinuation(kotlinx.coroutines.Dispatchers.Unconfined, waiter), "b")
        assertEquals(listOf<Any?>("b"), seen)
    }

    @Test
    fun resumeDispatchedFailsACancelledJobWithItsCancellationException() {
        val job = kotlinx.coroutines.Job().apply { cancel() }
        var seen: Result<Any?>? = null
        val dead = object : ContextResumable {
            override val context: kotlin.coroutines.CoroutineContext = job
            override fun resumeWith(result: Result<Any?>) { seen = result }
        }
        // A cancelled job in the waiter's context makes the resume fail with the job's
        // cancellation exception instead of delivering "c".
        MiscUtils.resumeDispatched(DispatchedContinuation(kotlinx.coroutines.Dispatchers.Unconfined, dead), "c")
        assertTrue(seen!!.exceptionOrNull() is java.util.concurrent.CancellationException)
    }

    @Test
    fun delayedPreferenceSaveEndsEveryValueWithTheSeparator() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("delayed", 0)
        val saver = PreferenceSaver(prefs, "k", ",").apply { values += listOf("a", "b") }
        // Each value is written followed by the separator, so the stored string ends with a comma.
        DelayedAction(saver, 1).run()
        assertEquals("a,b,", prefs.getString("k", null))
    }
}
