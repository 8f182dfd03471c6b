/*
 * Downloads a URL into an .apk file under /exampleapp and reports to a ProgressSource.LineEmitter.
 * It validates the inputs, opens an HTTP GET, and streams the body into the file in 8 KB chunks.
 * Progress is emitted as a 0–1 fraction, and the emitter then completes. Every failure goes to
 * onError unless the emitter is disposed, and streams and the connection are released in finally.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import kotlin.text.StringsKt;

public final class FileDownloadTask implements DownloadSource {

    public final String fileName;
    public final DownloadConfig config;
    public final String url;

    public FileDownloadTask(String url, String fileName, DownloadConfig config) {
        this.url = url;
        this.fileName = fileName;
        this.config = config;
    }

    @Override
    public final void download(ProgressSource.LineEmitter e) {
        HttpURLConnection httpURLConnection = null;
        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;
        try {
            DownloadConfig config = this.config;
            String downloadUrl = this.url;
            // These early returns sit inside try, so finally still runs, with nothing yet to
            // close.
            if (downloadUrl == null || StringsKt.isBlank(downloadUrl)) {
                e.onError(new IllegalArgumentException("Download url is empty"));
                return;
            }
            String name = this.fileName;
            if (name == null || StringsKt.isBlank(name)) {
                e.onError(new IllegalArgumentException("Download file name is empty"));
                return;
            }
            StorageHelper storageHelper = config.storage;
            // Requests the /exampleapp directory itself before the file path inside it is
            // resolved.
            storageHelper.getDirectory("/exampleapp", true, true);
            String apkName = name;
            // The suffix check ignores case. "update" becomes "update.apk", while "App.APK" stays
            // as it is.
            if (!StringsKt.endsWith(name, ".apk", true)) {
                apkName = name.concat(".apk");
            }
            File file = storageHelper.getDirectory("/exampleapp/".concat(apkName), false, false);
            file.exists();
            file.getPath();
            URLConnection openConnection = new URL(downloadUrl).openConnection();
            HttpURLConnection connection = (HttpURLConnection) openConnection;
            connection.setRequestMethod("GET");
            // Connect timeout is 15 s and read timeout is 30 s. A timeout throws, and the
            // exception is routed to onError below.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setDoInput(true);
            connection.setInstanceFollowRedirects(true);
            // Asking for no content encoding makes a sent Content-Length match the bytes written,
            // which the percentage relies on.
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.connect();
            // only a connected connection is disconnected afterwards
            httpURLConnection = connection;
            int responseCode = connection.getResponseCode();
            // Only 2xx passes. A 404, for example, throws here and reaches onError through the
            // catch.
            if (200 > responseCode || responseCode >= 300) {
                throw new IllegalStateException("HTTP error code: " + responseCode);
            }
            long contentLengthLong = connection.getContentLengthLong();
            BufferedInputStream bufferedInputStream = new BufferedInputStream(connection.getInputStream());
            inputStream = bufferedInputStream;
            FileOutputStream output = new FileOutputStream(file);
            fileOutputStream = output;
            byte[] buffer = new byte[8192];
            // Sends a first 0% before any bytes arrive.
            if (!e.isDisposed()) {
                e.onProgress(0.0f);
            }
            // Starting at -1 makes the first computed percentage, even 0, always send an update.
            int lastPercent = -1;
            long total = 0;
            while (true) {
                int read = bufferedInputStream.read(buffer);
                // Disposal stops the copy early. The emitter then gets neither further progress,
                // completion nor error.
                if (read == -1 || e.isDisposed()) {
                    break;
                }
                output.write(buffer, 0, read);
                total += (long) read;
                // An unknown length (-1) skips intermediate progress, so only 0 and the final 1.0
                // are sent.
                if (contentLengthLong > 0) {
                    // Example: 4096 of 8192 bytes gives 50, which is sent as 0.5. The cap keeps a
                    // body longer than declared from passing 100.
                    int percent = kotlin.ranges.RangesKt.coerceAtMost((int) ((100 * total) / contentLengthLong), 100);
                    if (percent != lastPercent) {
                        e.onProgress(percent / 100.0f);
                        lastPercent = percent;
                    }
                }
            }
            output.flush();
            if (!e.isDisposed()) {
                // Tops the progress up to 1.0 when the last update was below 100%, as happens for
                // unknown lengths.
                if (lastPercent < 100) {
                    e.onProgress(1.0f);
                }
                if (!e.isDisposed()) {
                    try {
                        e.observer.onComplete();
                    } finally {
                        // The emitter is disposed even if onComplete throws.
                        Disposables.dispose(e);
                    }
                }
            }
        } catch (Exception ex) {
            ex.getMessage();
            // Exceptions raised after disposal are swallowed.
            if (!e.isDisposed()) {
                e.onError(ex);
            }
        } finally {
            // The file is closed before the input and the connection. Failures while closing are
            // ignored so each of the three steps still runs.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }
}
