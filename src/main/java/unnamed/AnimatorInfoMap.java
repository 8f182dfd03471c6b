/*
 * A HashMap from Animator to any value, with nothing added to it.
 */
package unnamed;

import android.animation.Animator;

import java.util.HashMap;

public final class AnimatorInfoMap extends HashMap<Animator, Object> {
}
