// Stands for material's shrunk HideViewOnScrollBehavior (t: running animator, s: scroll state), absent from material 1.12.
package com.google.android.material.behavior;

public class HideViewOnScrollBehavior {
    public Object t;
    public int s;
}
