package unnamed;

import android.animation.Animator;

import java.util.ArrayList;

public class TransitionRunner {
    public final ArrayList<Animator> currentAnimators = new ArrayList<>();
}
