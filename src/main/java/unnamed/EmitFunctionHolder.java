/*
 * Exposes the FlowCollector.emit function reference as a typed three-argument function, checked
 * once at class load.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitFunctionHolder {
    public static final TriFunction<FlowCollector<Object>, Object, Resumable<? super Unit>, Object> emitFunction;

    static {
        EmitFunctionReference p = EmitFunctionReference.INSTANCE;
        // Verifies arity 3 before the unchecked cast below.
        KotlinCasts.checkFunctionArity(3, p);
        emitFunction = (TriFunction<FlowCollector<Object>, Object, Resumable<? super Unit>, Object>) (TriFunction) p;
    }
}
