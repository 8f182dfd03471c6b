// Stands for Fresco's EncodedImage.
package unnamed;

import java.io.Closeable;

public class EncodedImageRef implements Closeable {
    /**
     * Returns the same object; Fresco returns a new reference or null.
     */
    public static EncodedImageRef cloneOrNull(EncodedImageRef ref) {
        return ref;
    }

    @Override
    public void close() {
    }
}
