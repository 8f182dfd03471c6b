// Stands for Fresco drawee's TransformCallback.
package unnamed;

public interface AnimationCallback {
}
