/*
 * Groups unrelated static helpers for escaping bytes as a quoted-literal body, deciding whether a
 * flow needs a buffering operator, finding hint text for an input method in an ancestor view,
 * resuming a coroutine continuation through its dispatcher, and syncing a card background's radius
 * and padding. As a ValueFunction, an instance reports whether a string is non-empty. The four
 * Symbol constants are created once at class load.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.cardview.widget.CardView$a;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.CoroutineContext;

public class MiscUtils implements ValueFunction {
    public static MiscUtils cachedInstance;
    /**
     * Shared instance for use wherever a ValueFunction testing non-empty strings is needed.
     */
    public static final MiscUtils instance = new MiscUtils();

    /**
     * Produces a C-style escaped form. Control characters, backslash, apostrophe and double quote
     * get named escapes, printable ASCII from 0x20 to 0x7e is copied as is, and every other byte
     * becomes a three-digit octal escape.
     */
    public static String escapeBytes(final ByteSequence input) {
        // The input size is the minimum output length, since each byte yields at least one char.
        final StringBuilder builder = new StringBuilder(input.size());
        for (int i = 0; i < input.size(); i++) {
            final byte b = input.byteAt(i);
            switch (b) {
                // Java does not recognize \a or \v, apparently.
                case 0x07:
                    builder.append("\\a");
                    break;
                case '\b':
                    builder.append("\\b");
                    break;
                case '\f':
                    builder.append("\\f");
                    break;
                case '\n':
                    builder.append("\\n");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                case '\t':
                    builder.append("\\t");
                    break;
                case 0x0b:
                    builder.append("\\v");
                    break;
                case '\\':
                    builder.append("\\\\");
                    break;
                case '\'':
                    builder.append("\\\'");
                    break;
                case '"':
                    builder.append("\\\"");
                    break;
                default:
                    if ((b >= 0x20) && (b <= 0x7e)) {
                        builder.append((char) b);
                    } else {
                        // The shifts and masks read the byte as unsigned. For byte 0xC8 (-56), the
                        // digits are 3, 1 and 0, giving \310; byte 0x01 gives \001.
                        builder.append('\\');
                        builder.append((char) ('0' + ((b >>> 6) & 3)));
                        builder.append((char) ('0' + ((b >>> 3) & 7)));
                        builder.append((char) ('0' + (b & 7)));
                    }
                    break;
            }
        }
        return builder.toString();
    }

    public static final Symbol undefinedSymbol;
    public static final Symbol reusableClaimedSymbol;
    public static final Symbol noneSymbol;
    public static final Symbol pendingSymbol;

    /**
     * Returns the flow itself when the requested capacity and overflow policy add nothing;
     * otherwise it wraps the flow in a ChannelFlowOperator. For example, capacity 1 with
     * DROP_OLDEST returns the flow, while capacity 64 with SUSPEND builds an operator.
     */
    public static final Flow buffer(SourceFlow $this$buffer, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        if ((capacity >= 0 && capacity < 2 || capacity == -2) && onBufferOverflow == BufferOverflow.DROP_OLDEST
                || (capacity == 0 || capacity == -3) && onBufferOverflow == BufferOverflow.SUSPEND) {
            return $this$buffer;
        }
        return new ChannelFlowOperator<>($this$buffer, context, capacity, onBufferOverflow);
    }

    /**
     * Fills hintText only when an input connection exists and no hint was set. It walks up the
     * View ancestors and takes the first HintTextProvider's text, stopping when a parent is no
     * longer a View.
     */
    public static void applyHintText(EditorInfo outAttrs, InputConnection ic, TextView tv) {
        if (ic != null && outAttrs.hintText == null) {
            for (ViewParent parent = tv.getParent(); parent instanceof View; parent = parent.getParent()) {
                if (parent instanceof HintTextProvider) {
                    outAttrs.hintText = ((HintTextProvider) parent).getHintText();
                    break;
                }
            }
        }
    }

    /**
     * Resumes a continuation with value. A DispatchedContinuation goes through its dispatcher or
     * the thread's event loop, and any other continuation is resumed directly.
     */
    public static final void resumeDispatched(Resumable $this$resumeDispatched, Object value) {
        if ($this$resumeDispatched instanceof DispatchedContinuation) {
            DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) $this$resumeDispatched;
            CoroutineDispatcher dispatcher = dispatchedContinuation.dispatcher;
            ContextResumable continuation = dispatchedContinuation.continuation;
            // A failure value is stored as CompletedExceptionally so the stored state keeps the
            // exception; a success value is stored as is.
            Throwable cause = Outcome.exceptionOrNull(value);
            Object result;
            if (cause == null) {
                result = value;
            } else {
                result = new CompletedExceptionally(cause, false);
            }
            // When the dispatcher needs to dispatch, the state and mode are stored first so the
            // dispatched continuation can read them when it runs.
            if (dispatcher.isDispatchNeeded(continuation.getContext())) {
                dispatchedContinuation.state = result;
                dispatchedContinuation.resumeMode = 1;
                dispatcher.dispatch(continuation.getContext(), dispatchedContinuation);
                return;
            }
            EventLoop eventLoop$iv = ThreadLocalEventLoop.current();
            // The upper half of the use count holds unconfined usages; queue instead of nesting.
            if (eventLoop$iv.useCount >= 4294967296L) {
                dispatchedContinuation.state = result;
                dispatchedContinuation.resumeMode = 1;
                TaskQueue queue = eventLoop$iv.unconfinedQueue;
                if (queue == null) {
                    // The queue is created on first use and stays on the event loop for later
                    // unconfined resumes.
                    queue = new TaskQueue<>();
                    eventLoop$iv.unconfinedQueue = queue;
                }
                queue.addLast(dispatchedContinuation);
            } else {
                // The use count is raised before resuming and lowered on every exit, including
                // when handleFatalException itself throws.
                eventLoop$iv.incrementUseCount(true);
                try {
                    Job job = continuation.getContext().get(Job.Key);
                    // A Job that is no longer active turns the resume into a failure carrying its
                    // CancellationException instead of delivering value.
                    if (job != null && !job.isActive()) {
                        CancellationException cause$iv = job.getCancellationException();
                        dispatchedContinuation.resumeWith(ResultKt.createFailure(cause$iv));
                    } else {
                        Object value$iv = dispatchedContinuation.countOrElement;
                        CoroutineContext context$iv = continuation.getContext();
                        // The coroutine's thread context is installed for the resume and restored
                        // in finally. The restore is skipped only when an undispatched completion
                        // exists and clearThreadContext returns false.
                        Object oldValue$iv = ThreadContext.updateThreadContext(context$iv, value$iv);
                        UndispatchedCompletion undispatchedCompletion$iv = oldValue$iv != ThreadContext.NO_THREAD_ELEMENTS ? ContinuationSupport.createUndispatchedCompletion(continuation, context$iv, oldValue$iv) : null;
                        try {
                            continuation.resumeWith(value);
                            Unit unit$iv = Unit.INSTANCE;
                        } finally {
                            if (undispatchedCompletion$iv == null || undispatchedCompletion$iv.clearThreadContext()) {
                                ThreadContext.restoreThreadContext(context$iv, oldValue$iv);
                            }
                        }
                    }
                    // Drains continuations that nested unconfined resumes queued before this call
                    // returns.
                    while (eventLoop$iv.processUnconfinedEvent()) {
                    }
                } catch (Throwable e) {
                    try {
                        dispatchedContinuation.handleFatalException(e);
                    } catch (Throwable fatal) {
                        eventLoop$iv.decrementUseCount(true);
                        throw fatal;
                    }
                }
                eventLoop$iv.decrementUseCount(true);
            }
            return;
        }
        $this$resumeDispatched.resumeWith(value);
    }

    /**
     * Copies the radius and the card's compat-padding and corner-overlap flags into the
     * background, updating and invalidating it only when one of them changed. Padding is
     * recomputed in every case.
     */
    public static void setCardRadius(CardView$a delegateState, float radius) {
        CardBackground cardBackground = delegateState.a;
        boolean useCompatPadding = delegateState.this$0.getUseCompatPadding();
        boolean preventCornerOverlap = delegateState.this$0.getPreventCornerOverlap();
        if (radius != cardBackground.radius || cardBackground.addPaddingForCorners != useCompatPadding || cardBackground.preventCornerOverlap != preventCornerOverlap) {
            cardBackground.radius = radius;
            cardBackground.addPaddingForCorners = useCompatPadding;
            cardBackground.preventCornerOverlap = preventCornerOverlap;
            cardBackground.setTint(null);
            cardBackground.invalidateSelf();
        }
        updateCardPadding(delegateState);
    }

    public static void updateCardPadding(CardViewDelegate cardView) {
        // Without compat padding, all four values passed are zero.
        if (!((CardView$a) cardView).this$0.getUseCompatPadding()) {
            ((CardView$a) cardView).a(0, 0, 0, 0);
            return;
        }
        CardView$a delegateState = (CardView$a) cardView;
        CardBackground cardBackground = delegateState.a;
        float radius = cardBackground.radius;
        float mCornerRadius = cardBackground.shadowSize;
        CardView cardView2 = delegateState.this$0;
        float uvRadius;
        if (cardView2.getPreventCornerOverlap()) {
            // With corner overlap prevented, each value grows by (1 - cos45) times shadowSize,
            // about 0.293 times. For radius 10 and shadowSize 4, horizontal is ceil(10 + 1.17) =
            // 12 and vertical is ceil(15 + 1.17) = 17.
            uvRadius = (float) ((1.0D - RoundRectDrawable.cos45) * (double) mCornerRadius + (double) radius);
        } else {
            uvRadius = radius;
        }
        int hPadding = (int) Math.ceil(uvRadius);
        // The vertical value starts from 1.5 times the radius instead of the radius itself.
        float uh = 1.5F * radius;
        uvRadius = cardView2.getPreventCornerOverlap() ? (float) ((1.0D - RoundRectDrawable.cos45) * (double) mCornerRadius + (double) uh) : uh;
        int vPadding = (int) Math.ceil(uvRadius);
        delegateState.a(hPadding, vPadding, hPadding, vPadding);
    }

    @Override
    public Object apply(Object obj) {
        String str = (String) obj;
        str.getClass();
        if (str.length() > 0) {
            return true;
        } else {
            return false;
        }
    }

    static {
        undefinedSymbol = new Symbol("UNDEFINED", 8);
        reusableClaimedSymbol = new Symbol("REUSABLE_CLAIMED", 8);
        noneSymbol = new Symbol("NONE", 8);
        pendingSymbol = new Symbol("PENDING", 8);
    }
}
