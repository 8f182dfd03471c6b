/*
 * Wraps an Android LocaleList. Two wrappers compare equal and hash alike exactly when their lists
 * do.
 */
package unnamed;

import android.os.LocaleList;

public final class PlatformLocaleList {
    public final LocaleList locales;

    public PlatformLocaleList(LocaleList locales) {
        this.locales = locales;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PlatformLocaleList && locales.equals(((PlatformLocaleList) obj).locales);
    }

    @Override
    public int hashCode() {
        return locales.hashCode();
    }
}
