package unnamed;

import android.view.View;

/** A screen's view binding: the inflated root with its looked-up views. */
public interface BindingHolder {
    View getRoot();
}
