/*
 * Keeps the suspended state of RunOnce.runIfNeeded, a RunOnce and a RunLock, between resumptions;
 * invokeSuspend stores the result and re-enters runIfNeeded with this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "androidx.datastore.core.RunOnce", f = "DataStoreImpl.kt", l = {544, 497}, m = "runIfNeeded")
public final class RunIfNeededContinuation extends BaseContinuation {
    public RunOnce L$0;
    public RunLock L$1;
    public Object result;
    public int label;
    public final RunOnce this$0;

    public RunIfNeededContinuation(RunOnce runOnce, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.this$0 = runOnce;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runIfNeeded(this);
    }
}
