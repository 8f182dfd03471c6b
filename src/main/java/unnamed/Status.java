/*
 * Holds an int status code. toString formats it as, for example, "Status: 5"; the null Locale
 * means no locale is applied to the format.
 */
package unnamed;

import java.util.Locale;

public final class Status {

    public final int status;

    public Status(int i) {
        this.status = i;
    }

    @Override
    public final String toString() {
        return String.format((Locale) null, "Status: %d", Integer.valueOf(this.status));
    }
}
