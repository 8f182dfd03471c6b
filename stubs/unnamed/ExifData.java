// Stands for Fresco's EncodedImage metadata (EXIF orientation and rotation angle).
package unnamed;

public class ExifData {
    public Integer orientation;
    public int rotation;

    public ExifData(Integer orientation, int rotation) {
        this.orientation = orientation;
        this.rotation = rotation;
    }

    public void load() {
    }
}
