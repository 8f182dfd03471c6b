/*
 * Task that hands one HTTP/2 stream to the session's listener. If the listener throws an
 * IOException, the failure is logged at INFO with the session name. The stream is then closed with
 * PROTOCOL_ERROR, and any IOException from that close is dropped. It always returns Unit so it can
 * run as a Function0.
 */
package unnamed;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.platform.Platform;

public final class ConnectionReaderTask implements Function0 {
    public final Http2Session connection;
    public final Http2Channel stream;

    public ConnectionReaderTask(Http2Session connection, Http2Channel stream) {
        this.connection = connection;
        this.stream = stream;
    }

    @Override
    public final Object invoke() {
        Http2Session session = this.connection;
        Http2Channel channel = this.stream;
        try {
            // the callee declares no IOException, yet may throw one
            if (false) {
                throw (IOException) null;
            }
            session.listener.onStream(channel);
        } catch (IOException e) {
            Platform.get().log(Platform.INFO, "Http2Connection.Listener failure for " + session.name, e);
            try {
                if (false) {
                    throw (IOException) null;
                }
                // The listener's exception is passed as the cause of the PROTOCOL_ERROR close.
                channel.close(ErrorCode.PROTOCOL_ERROR, e);
            } catch (IOException unused) {
            }
        }
        return Unit.INSTANCE;
    }
}
