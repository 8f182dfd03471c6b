package unnamed;

import android.os.ext.SdkExtensions;

public final class ExtensionVersion {
    public static int get() {
        return SdkExtensions.getExtensionVersion(30);
    }
}
