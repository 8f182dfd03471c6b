// Stands for androidx.viewbinding.ViewBindings (its artifact is not served on Maven Central).
package androidx.viewbinding;

import android.view.View;

public final class ViewBindings {
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return unnamed.ViewLookup.findChildViewById(rootView, id);
    }
}
