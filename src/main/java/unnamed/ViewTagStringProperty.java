/*
 * View property that reads and writes a CharSequence through ViewCompatShim.TextAccess.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

public final class ViewTagStringProperty extends ViewCompatShim.ViewProperty {
    public ViewTagStringProperty(int key, Class type, int apiVersion, int viewTagKey) {
        super(key, type, apiVersion, viewTagKey);
    }

    @Override
    public final Object getTagValue(View view) {
        return ViewCompatShim.TextAccess.get(view);
    }

    @Override
    public final void setTagValue(View view, Object value) {
        ViewCompatShim.TextAccess.set(view, (CharSequence) value);
    }

    @Override
    public final boolean valuesDiffer(Object value1, Object value2) {
        // Compares contents, so two equal strings held in different objects count as unchanged,
        // and two nulls are equal.
        return !TextUtils.equals((CharSequence) value1, (CharSequence) value2);
    }
}
