/*
 * Holds one helper that always throws FileNotFoundException, whose message is the given text
 * followed directly by the URI.
 */
package unnamed;

import android.net.Uri;

import java.io.FileNotFoundException;

public final class SignPrefixBuilder {
    public static void fail(Uri uri, String message) throws FileNotFoundException {
        throw new FileNotFoundException(message + uri);
    }
}
