/*
 * A no-argument function that picks its action by kind. Kind 0 emits Unit on a BaseFragment's
 * events and returns Unit. Kind 1 wraps the Instance held by a ScopeDefinition in a ScopeValue.
 * Other kinds return AFc1cSDK.b's result.
 */
package unnamed;

import com.appsflyer.internal.AFc1cSDK;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResultSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public ResultSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object object = null;
        switch (kind) {
            case 0:
                EventEmitter events = ((BaseFragment) target).events;
                Unit emit = Unit.INSTANCE;
                events.emit(emit);
                object = emit;
                break;
            case 1:
                ScopeDefinition receiver = (ScopeDefinition) target;
                KoinTools.ensureInitialized();
                Object value = receiver.holder.getValue();
                // getClass() throws if the holder's value is null, before the cast.
                value.getClass();
                Instance it$iv = (Instance) value;
                object = new ScopeValue(it$iv);
                break;
            default:
                object = AFc1cSDK.b((AFc1cSDK) target);
                break;
        }
        return object;
    }
}
