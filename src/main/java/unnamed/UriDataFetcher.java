package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class UriDataFetcher {
    public final ContentResolver resolver;
    public final Uri uri;
    public final boolean useMediaApi;

    public UriDataFetcher(ContentResolver resolver, Uri uri, boolean useMediaApi) {
        this.resolver = resolver;
        this.uri = uri;
        this.useMediaApi = useMediaApi;
    }

    public abstract Class<?> getDataClass();

    public abstract Object openFile(ContentResolver contentResolver, Uri uri) throws FileNotFoundException;

    public abstract void closeData(Object data) throws IOException;
}
