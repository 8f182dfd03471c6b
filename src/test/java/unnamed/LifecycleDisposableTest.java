/*
 * Checks that a LifecycleDisposable tied to ON_STOP keeps what was added through ON_RESUME and
 * ON_PAUSE and disposes it once ON_STOP arrives. After that it should count itself disposed and
 * answer false to any later add.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LifecycleDisposableTest {

    /**
     * Hands back the same tracker on every call, so the events fed through tracker are exactly the
     * ones the disposable sees.
     */
    static final class Host implements LifecycleHost {
        final LifecycleTracker tracker = new LifecycleTracker(this);

        @Override
        public LifecycleTracker getLifecycle() {
            return tracker;
        }
    }

    @Test
    public void disposesWhatWasAddedAtTheChosenEventOnly() {
        Host host = new Host();
        LifecycleDisposable disposables = new LifecycleDisposable(host, Lifecycle.Event.ON_STOP);
        CompositeDisposable request = new CompositeDisposable();
        disposables.add(request);
        host.tracker.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        host.tracker.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        assertFalse(request.isDisposed());
        host.tracker.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        assertTrue(request.isDisposed());
        assertTrue(disposables.isDisposed());
        assertFalse(disposables.add(new CompositeDisposable()));
    }
}
