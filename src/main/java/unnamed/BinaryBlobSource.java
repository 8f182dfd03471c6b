/*
 * Abstract source that exposes an encoded byte array and a checksum.
 */
package unnamed;

public abstract class BinaryBlobSource {
    public abstract byte[] getChecksum();

    public abstract byte[] getEncoded();
}
