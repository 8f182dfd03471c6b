/*
 * Runs one of three deferred jobs chosen by kind on a single payload. Kind 0 attaches a new
 * ProgressFragment to a BaseActivity unless one is already added. Kind 1 writes a
 * PreferenceSaver's values to SharedPreferences as one joined string. Any other kind goes to
 * AFa1tSDK.a.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.fragment.app.FragmentManager;

import com.appsflyer.internal.AFa1tSDK;

public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object payload;

    public DelayedAction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BaseActivity activity = (BaseActivity) payload;
                // A null field and a fragment that is no longer added both count as absent, so a
                // fresh fragment replaces it. A fragment that is still added is left alone.
                if (activity.progressFragment == null || !activity.progressFragment.isAdded()) {
                    ProgressFragment progressFragment = new ProgressFragment();
                    activity.progressFragment = progressFragment;
                    FragmentManager fm = activity.getSupportFragmentManager();
                    fm.getClass();
                    DialogUtils.addFragment(progressFragment, fm);
                    activity.setProgressVisible(false);
                }
                break;
            case 1:
                PreferenceSaver saver = (PreferenceSaver) payload;
                // Locking on values stops other code that synchronizes on the same list from
                // changing it during the loop.
                synchronized (saver.values) {
                    SharedPreferences.Editor editor = saver.preferences.edit();
                    String key = saver.key;
                    StringBuilder value = new StringBuilder();
                    for (String v : saver.values) {
                        // Every value is followed by the separator. For example, values a and b
                        // with separator ; store "a;b;", and an empty list stores "".
                        value.append(v).append(saver.separator);
                    }
                    editor.putString(key, value.toString()).apply();
                }
                break;
            default:
                AFa1tSDK.a((AFa1tSDK) payload);
                break;
        }
    }
}
