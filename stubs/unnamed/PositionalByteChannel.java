// Stands for SoLoader's ElfByteChannel.
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;

public interface PositionalByteChannel extends ByteChannel {
    int readAt(ByteBuffer dest, long position) throws IOException;
}
