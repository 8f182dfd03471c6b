/*
 * A Kotlin FunctionReference base that also implements ReflectedCallable. The first two
 * constructors fix the arity at one, either unbound or bound to a receiver; the third takes any
 * arity with no receiver.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReference;

public abstract class CallableReferenceImpl extends FunctionReference implements ReflectedCallable {
    public CallableReferenceImpl() {
        super(1);
    }

    public CallableReferenceImpl(Object receiver, Class owner, String name, String signature, int flags) {
        super(1, receiver, owner, name, signature, flags);
    }

    public CallableReferenceImpl(int arity, Class owner, String name, String signature, int flags) {
        super(arity, NO_RECEIVER, owner, name, signature, flags);
    }
}
