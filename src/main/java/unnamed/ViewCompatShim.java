package unnamed;

import android.os.Build;
import android.view.View;

public final class ViewCompatShim {
    /** A view property read from the framework from minSdk on, else kept in the view tag tagKey. */
    public abstract static class ViewProperty {
        public final int tagKey;
        public final Class type;
        public final int contentChangeType;
        public final int minSdk;

        public ViewProperty(int tagKey, Class type, int contentChangeType, int minSdk) {
            this.tagKey = tagKey;
            this.type = type;
            this.contentChangeType = contentChangeType;
            this.minSdk = minSdk;
        }

        public abstract Object getTagValue(View view);

        public abstract void setTagValue(View view, Object value);

        public abstract boolean valuesDiffer(Object value1, Object value2);

        public Object get(View view) {
            if (Build.VERSION.SDK_INT >= minSdk) {
                return getTagValue(view);
            }
            Object tag = view.getTag(tagKey);
            return type.isInstance(tag) ? tag : null;
        }

        public void set(View view, Object value) {
            if (Build.VERSION.SDK_INT >= minSdk) {
                setTagValue(view, value);
            } else if (valuesDiffer(get(view), value)) {
                view.setTag(tagKey, value);
            }
        }
    }

    public static final class TextAccess {
        public static CharSequence get(View view) {
            return view.getStateDescription();
        }

        public static void set(View view, CharSequence text) {
            view.setStateDescription(text);
        }
    }
}
