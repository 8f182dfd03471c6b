/*
 * Makes a single-method consumer callable as a one-argument Kotlin function: invoke forwards the
 * value to accept and always returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The one consumer shape: stream observers, dispatchers and request callbacks. Being a Function1,
 * a listener goes wherever a Kotlin lambda does.
 */
public interface Listener extends Function1<Object, Object> {
    void accept(Object value);

    @Override
    default Object invoke(Object value) {
        accept(value);
        return Unit.INSTANCE;
    }
}
