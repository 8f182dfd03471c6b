// Stands for material's HideViewOnScrollBehavior (its running animator and scroll state), absent from material 1.12.
package com.google.android.material.behavior;

public class HideViewOnScrollBehavior {
    public Object currentAnimator;
    public int currentState;
}
