/*
 * A stream that can be closed with an HTTP/2 error code and the exception behind it.
 */
package unnamed;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;

public interface Http2Channel {
    void close(ErrorCode rstStatusCode, IOException errorException) throws IOException;
}
