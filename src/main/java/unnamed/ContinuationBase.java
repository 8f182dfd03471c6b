package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class ContinuationBase extends ContinuationImpl {
    public ContinuationBase(ContinuationBase completion) {
        super(completion);
    }
}
