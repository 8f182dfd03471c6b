/*
 * Opens a content URI as an asset file descriptor, accepting any MIME type and passing no options;
 * a URI that cannot be opened raises FileNotFoundException.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.FileNotFoundException;

public final class MediaFileOpener {
    public static AssetFileDescriptor open(ContentResolver resolver, Uri uri) throws FileNotFoundException {
        return resolver.openTypedAssetFileDescriptor(uri, "*/*", null);
    }
}
