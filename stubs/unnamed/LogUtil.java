// Stands for Fresco's FLog.
package unnamed;

import android.util.Log;

public final class LogUtil {
    public static void log(String tag, String format, Object arg) {
        Log.v(tag, String.format(format, arg));
    }
}
