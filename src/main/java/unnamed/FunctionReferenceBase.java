/*
 * Function1 adapter over a callable reference. Its invoke forwards to the abstract invokeTyped,
 * and it returns itself as the reflected callable.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class FunctionReferenceBase extends CallableReferenceImpl implements Function1 {
    public FunctionReferenceBase() {
    }

    public FunctionReferenceBase(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public final ReflectedCallable getReflected() {
        // The factory is only touched here. The reference itself is returned as its reflected
        // form.
        Reflection.factory.getClass();
        return this;
    }

    @Override
    public final Object invoke(Object obj) {
        // Subclasses put their behaviour in invokeTyped.
        return invokeTyped(obj);
    }

    public abstract Object invokeTyped(Object obj);
}
