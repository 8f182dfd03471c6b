/*
 * Opens a content Uri as an AssetFileDescriptor for the UriDataFetcher base class. It picks
 * between a media-specific opener and the plain ContentResolver call, and it closes the descriptor
 * when the data is released.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;
import android.os.ext.SdkExtensions;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class AssetFileDescriptorProvider extends UriDataFetcher {
    public AssetFileDescriptorProvider(ContentResolver contentResolver, Uri uri, boolean z) {
        super(contentResolver, uri, z);
    }

    @Override
    public final Class<AssetFileDescriptor> getDataClass() {
        return AssetFileDescriptor.class;
    }

    @Override
    public final Object openFile(ContentResolver contentResolver, Uri uri) throws FileNotFoundException {
        boolean z = this.useMediaApi;
        ContentResolver contentResolver2 = this.resolver;
        // MediaFileOpener is used only when useMediaApi is set, the Uri is a media Uri, the SDK is
        // at least R and the R extension version is at least 17. Otherwise the file is opened
        // read-only ("r"). Both paths use the inherited resolver, not the parameter.
        AssetFileDescriptor assetFileDescriptor = (!z || !MediaUris.isMediaUri(uri) || Build.VERSION.SDK_INT < Build.VERSION_CODES.R || SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) < 17) ? contentResolver2.openAssetFileDescriptor(uri, "r") : MediaFileOpener.open(contentResolver2, uri);
        if (assetFileDescriptor != null) {
            return assetFileDescriptor;
        }
        // A null descriptor is reported through SignPrefixBuilder.fail with the Uri appended. Null
        // is returned only if that call returns.
        SignPrefixBuilder.fail(uri, "FileDescriptor is null for: ");
        return null;
    }

    @Override
    public final void closeData(Object obj) throws IOException {
        ((AssetFileDescriptor) obj).close();
    }
}
