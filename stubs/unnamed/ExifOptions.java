// Stands for Fresco's RotationOptions.
package unnamed;

public class ExifOptions {
}
