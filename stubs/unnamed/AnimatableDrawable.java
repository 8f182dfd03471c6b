// Stands for Fresco drawee's TransformAwareDrawable.
package unnamed;

public interface AnimatableDrawable {
    void setAnimationCallback(AnimationCallback callback);
}
