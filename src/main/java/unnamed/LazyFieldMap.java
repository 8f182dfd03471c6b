/*
 * A LazyField whose equals, hashCode and toString delegate to the value from getValue(null), plus
 * map helpers that hide lazy values during iteration. LazyFieldIterator wraps each entry whose
 * value is a LazyFieldMap in a LazyFieldEntry. Callers then read the value through getValue and
 * replace it through setValue. Other entries pass through unchanged.
 */
package unnamed;

import com.google.protobuf.MessageLite;

import java.util.Iterator;
import java.util.Map;

public final class LazyFieldMap extends LazyField {

    @Override
    public final boolean equals(Object obj) {
        // All three overrides call getValue(null) and delegate to its result, so they throw if
        // that result is null.
        return this.getValue(null).equals(obj);
    }

    @Override
    public final int hashCode() {
        return this.getValue(null).hashCode();
    }

    @Override
    public final String toString() {
        return this.getValue(null).toString();
    }

    public static final class LazyFieldIterator<K> implements Iterator {
        public Iterator<Map.Entry<K, Object>> entryIterator;

        @Override
        public final boolean hasNext() {
            return this.entryIterator.hasNext();
        }

        @Override
        public final Object next() {
            Map.Entry<K, Object> entry = this.entryIterator.next();
            // Only lazy values are wrapped. The wrapper keeps the original entry, so setValue on
            // it changes the LazyFieldMap stored in the map in place.
            if (entry.getValue() instanceof LazyFieldMap) {
                LazyFieldEntry lazyEntry = new LazyFieldEntry<>();
                lazyEntry.entry = entry;
                return lazyEntry;
            }
            return entry;
        }

        @Override
        public final void remove() {
            this.entryIterator.remove();
        }

    }

    public static final class LazyFieldEntry<K> implements Map.Entry<K, Object> {
        public Map.Entry<K, LazyFieldMap> entry;

        @Override
        public final Object getValue() {
            LazyField field = (LazyFieldMap) this.entry.getValue();
            // A null map value yields null rather than an exception.
            if (field == null) {
                return null;
            } else {
                return field.getValue(null);
            }
        }

        @Override
        public final Object setValue(Object value) {
            if (value instanceof MessageLite) {
                LazyField field = (LazyFieldMap) this.entry.getValue();
                MessageLite newValue = (MessageLite) value;
                // bytes is cleared so that only the new fieldValue is held. The previous
                // fieldValue, which may be null, is returned.
                MessageLite oldValue = field.fieldValue;
                field.bytes = null;
                field.fieldValue = newValue;
                return oldValue;
            }
            else {
                // A value that is not a message is rejected with a warning and a null return, and
                // the entry is left unchanged.
                Internal.logWarning("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");

                return null;
            }
        }

        @Override
        public final K getKey() {
            return this.entry.getKey();
        }
    }
}
