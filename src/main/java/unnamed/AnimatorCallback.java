/*
 * Animator listener whose behaviour is picked by kind. Kind 0 ends a HideViewOnScrollBehavior
 * animation: it clears the behavior's current animator and may hide the child. Kind 1 adds each
 * started animator to a TransitionRunner's currentAnimators. On end, every kind other than 0
 * removes the animator from that set and from an AnimatorInfoMap.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class AnimatorCallback extends AnimatorListenerAdapter {

    /**
     * Holds a HideViewOnScrollBehavior for kind 0 and a TransitionRunner for the other kinds.
     */
    public final Object target;
    /**
     * Despite the name, this holds the child View for kind 0 and an AnimatorInfoMap for the other
     * kinds.
     */
    public final Object animatorSet;
    public final int kind;

    public AnimatorCallback(int kind, Object target, Object animatorSet) {
        this.kind = kind;
        this.target = target;
        this.animatorSet = animatorSet;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0 -> {
                View child = (View) animatorSet;
                HideViewOnScrollBehavior behavior = (HideViewOnScrollBehavior) target;
                // Clearing the reference marks that no animation is running on the behavior any
                // more.
                behavior.currentAnimator = null;
                // Only a child that is still VISIBLE is made INVISIBLE, and only while
                // currentState equals 1.
                if (behavior.currentState == 1 && child.getVisibility() == View.VISIBLE) {
                    child.setVisibility(View.INVISIBLE);
                }
            }
            // Any kind other than 0 lands here, so callers must pass a TransitionRunner and an
            // AnimatorInfoMap for those kinds or the casts fail.
            default -> {
                ((AnimatorInfoMap) animatorSet).remove(animation);
                ((TransitionRunner) target).currentAnimators.remove(animation);
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (kind) {
            case 1 -> ((TransitionRunner) target).currentAnimators.add(animation);
            // For kinds other than 1, starting an animation records nothing.
            default -> {
                super.onAnimationStart(animation);
            }
        }
    }
}
