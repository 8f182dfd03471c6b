// Stands for Firebase Messaging's proxy-notification preferences.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class ProxyPreferences {
    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences("com.google.firebase.messaging", 0);
    }
}
