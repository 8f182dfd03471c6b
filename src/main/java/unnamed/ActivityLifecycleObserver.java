/*
 * Forwards activity pause and resume callbacks to a shared SessionTracker, so one tracker hears
 * about every activity it is registered for. The other lifecycle callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {
    public final SessionTracker sessionTracker;

    public ActivityLifecycleObserver(SessionTracker sessionTracker) {
        this.sessionTracker = sessionTracker;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Every pause is passed on without checking which activity it came from, so the tracker
        // has to handle pauses from any screen.
        this.sessionTracker.onPaused();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.sessionTracker.onResumed();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
