/*
 * Singleton callable reference to FlowCollector.emit. invoke treats its arguments as collector,
 * value and continuation, and returns whatever emit returns.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

public final class EmitFunctionReference extends CallableReferenceImpl implements TriFunction {
    /**
     * Arity 3 matches invoke's parameter count. The signature string is emit's JVM descriptor.
     */
    public static final EmitFunctionReference INSTANCE = new EmitFunctionReference(3, FlowCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        return ((FlowCollector) p1).emit(p2, (Resumable) p3);
    }

    public EmitFunctionReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
