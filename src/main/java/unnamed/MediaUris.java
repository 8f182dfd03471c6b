/*
 * Asks Glide's MediaStoreUtil whether a URI points into the MediaStore.
 */
package unnamed;

import android.net.Uri;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

public final class MediaUris {
    public static boolean isMediaUri(Uri uri) {
        return MediaStoreUtil.isMediaStoreUri(uri);
    }
}
