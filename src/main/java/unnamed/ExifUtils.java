/*
 * Derives integer rotation values from ExifData, calling load() before reading its fields.
 * getInvertedRotation accepts only the orientations in invertedOrientations, and
 * getRotationDegrees accepts only right angles. Both fall back to 0.
 */
package unnamed;

import java.util.Collections;

public final class ExifUtils {
    public static final ValueList<Integer> invertedOrientations;

    public static final int getInvertedRotation(ExifData $this$invertedRotation, ExifOptions $this$invertedOrientations) {
        $this$invertedRotation.getClass();
        $this$invertedRotation.load();
        Integer orientationForInvertedData = $this$invertedRotation.orientation;
        ValueList<Integer> valueList = invertedOrientations;
        // indexOf uses equals, so a null or unlisted orientation gives -1 and takes the warning
        // path. For orientation 7, index is 1 and 1 % 4 = 1, so 7 is returned.
        int index = valueList.indexOf(orientationForInvertedData);
        if (index >= 0) {
            Object obj = valueList.get(index % valueList.size());
            obj.getClass();
            return ((Number) obj).intValue();
        } else {
            Internal.logWarning("Only accepts inverted exif orientations");
            return 0;
        }
    }

    public static final int getRotationDegrees(ExifData $this$rotationDegrees, ExifOptions receiver) {
        receiver.getClass();
        $this$rotationDegrees.getClass();
        $this$rotationDegrees.load();
        int rotation = $this$rotationDegrees.rotation;
        int degrees;
        // Only 90, 180 and 270 pass through. Zero, negative or other angles such as 45 give 0.
        if (rotation != 90 && rotation != 180 && rotation != 270) {
            degrees = 0;
        } else {
            $this$rotationDegrees.load();
            degrees = $this$rotationDegrees.rotation;
        }
        return degrees;
    }

    static {
        Integer[] orientations = new Integer[]{2, 7, 4, 5};
        // Built once at class load with capacity four, one slot per listed orientation.
        ValueList<Integer> list = new ValueList<>(4);
        Collections.addAll(list, orientations);
        invertedOrientations = list;
    }
}
