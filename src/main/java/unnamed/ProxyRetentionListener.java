/*
 * Success callback for a Task that records the proxy_retention flag given at construction in
 * ProxyPreferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ProxyRetentionListener implements OnSuccessListener {
    public final Context context;
    public final boolean proxyRetention;

    public ProxyRetentionListener(Context context, boolean proxyRetention) {
        this.context = context;
        this.proxyRetention = proxyRetention;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The task result is a Void and carries no data.
        Void result = (Void) obj;
        SharedPreferences.Editor edit = ProxyPreferences.get(this.context).edit();
        edit.putBoolean("proxy_retention", this.proxyRetention);
        // apply() commits to memory at once and writes to disk in the background.
        edit.apply();
    }
}
