// Stands for Firebase Messaging's SharedPreferencesQueue (values saved under key, each followed by separator).
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

public final class PreferenceSaver {
    public final ArrayDeque<String> values = new ArrayDeque<>();
    public final SharedPreferences preferences;
    public final String key;
    public final String separator;

    public PreferenceSaver(SharedPreferences preferences, String key, String separator) {
        this.preferences = preferences;
        this.key = key;
        this.separator = separator;
    }
}
