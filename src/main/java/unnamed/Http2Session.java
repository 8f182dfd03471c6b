/*
 * Pairs a name with a listener that is handed each new stream, and whose handler may throw
 * IOException.
 */
package unnamed;

import java.io.IOException;

public final class Http2Session {
    public final String name;
    public final Listener listener;

    public Http2Session(String name, Listener listener) {
        this.name = name;
        this.listener = listener;
    }

    public interface Listener {
        void onStream(Http2Channel stream) throws IOException;
    }
}
