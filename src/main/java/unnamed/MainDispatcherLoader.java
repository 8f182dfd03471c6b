/*
 * Creates the Main coroutine dispatcher once, when the class loads, from the first dispatcher
 * factory found; the factory list here holds one Android main factory. If no factory is found,
 * loading fails with a message asking for the dependency that provides the Main dispatcher.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class MainDispatcherLoader {
    public static final MainDispatcher dispatcher;

    static {
        Object first = null;
        String property = null;
        try {
            // A SecurityException while reading the property leaves property null.
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException e) {
        }
        if (property != null) {
            Boolean.parseBoolean(property);
        }
        Iterator it;
        try {
            it = Arrays.asList(new DispatcherFactory[]{new AndroidMainFactory()}).iterator();
        } catch (Throwable th) {
            // A failure while listing factories is rethrown as ServiceConfigurationError. Because
            // that is an Error, it leaves the static initializer unwrapped and the class cannot be
            // used afterwards.
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        Iterator it2 = SequenceUtils.toList(new OnceSequence<>(new IteratorSequence(it))).iterator();
        // the first factory wins; the rest are only walked through
        if (it2.hasNext()) {
            first = it2.next();
            while (it2.hasNext()) {
                it2.next();
            }
        }
        DispatcherFactory factory = (DispatcherFactory) first;
        // factory is null only when the factory sequence is empty.
        if (factory != null) {
            dispatcher = factory.createDispatcher();
        } else {
            StateErrors.fail("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
            throw null;
        }
    }
}
