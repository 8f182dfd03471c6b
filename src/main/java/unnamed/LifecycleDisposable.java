/*
 * Ties a lazily created CompositeDisposable to a lifecycle. It registers itself as an observer on
 * construction and disposes everything it holds when the lifecycle reports the event given to the
 * constructor. add, remove and contains forward to the composite, and dispose also unregisters the
 * observer.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LifecycleDisposable implements Disposable, DisposableContainer, LifecycleStateListener {
    public final LifecycleTracker.Event event;
    public final boolean enabled;
    public final LifecycleTracker lifecycle;
    public final Lazy lazyDisposable;

    public LifecycleDisposable(LifecycleHost owner, LifecycleTracker.Event event) {
        // A null event throws here, before the observer is registered.
        event.getClass();
        this.event = event;
        enabled = true;
        lifecycle = owner.getLifecycle();
        // The composite is created on the first getCompositeDisposable call, and every method
        // below makes that call.
        lazyDisposable = LazyKt.lazy(new CompositeDisposableFactory());
        lifecycle.addObserver(this);
    }

    @Override
    public final boolean add(Disposable disposable) {
        return getCompositeDisposable().add(disposable);
    }

    @Override
    public final void dispose() {
        lifecycle.removeObserver(this);
        getCompositeDisposable().dispose();
    }

    @Override
    public final boolean remove(Disposable disposable) {
        return getCompositeDisposable().remove(disposable);
    }

    @Override
    public final boolean isDisposed() {
        return getCompositeDisposable().disposed;
    }

    @Override
    public final boolean contains(Disposable disposable) {
        return getCompositeDisposable().contains(disposable);
    }

    @Override
    public final void onStateChanged(LifecycleHost lifecycleOwner, LifecycleTracker.Event event) {
        if (enabled) {
            // Only ON_PAUSE, ON_STOP and ON_DESTROY can trigger disposal, and only when they equal
            // the chosen event. A chosen ON_START or ON_RESUME therefore never disposes.
            if (event == LifecycleTracker.Event.ON_PAUSE && event == this.event) {
                dispose();
            } else if (event == LifecycleTracker.Event.ON_STOP && event == this.event) {
                dispose();
            } else if (event == LifecycleTracker.Event.ON_DESTROY && event == this.event) {
                dispose();
            }
        }
    }

    public final CompositeDisposable getCompositeDisposable() {
        return (CompositeDisposable) lazyDisposable.getValue();
    }
}
