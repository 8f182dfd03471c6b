// Stands for Fresco's ImmutableList.
package unnamed;

import java.util.ArrayList;

public class ValueList<T> extends ArrayList<T> {
    public ValueList(int capacity) {
        super(capacity);
    }
}
