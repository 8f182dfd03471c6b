/*
 * A positional byte channel backed by a file. Reads, writes and the open check go straight to the
 * FileChannel, while close goes to the input stream.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class FileChannelWrapper implements PositionalByteChannel {

    public File file;
    public FileInputStream stream;
    public FileChannel channel;

    @Override
    public final int readAt(ByteBuffer dest, long position) throws IOException {
        // A positional read leaves the channel's current position unchanged, unlike read(dest).
        return channel.read(dest, position);
    }

    @Override
    public final void close() throws IOException {
        // If the channel was obtained from this stream, closing the stream closes the channel too.
        stream.close();
    }

    @Override
    public final boolean isOpen() {
        return channel.isOpen();
    }

    @Override
    public final int read(ByteBuffer dest) throws IOException {
        return channel.read(dest);
    }

    @Override
    public final int write(ByteBuffer dest) throws IOException {
        return channel.write(dest);
    }
}
