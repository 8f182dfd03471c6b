/*
 * A RandomAccess list of boolean values built on the protobuf list base; its constructor passes
 * false to the superclass.
 */
package unnamed;

import java.util.RandomAccess;

public final class BooleanArrayList extends ProtobufListBase<Boolean> implements RandomAccess, BoolList {
    protected BooleanArrayList() {
        super(false);
    }

    public final void addBoolean(boolean z) {
        throw null;
    }

    public final void checkIndex(int i) {
        throw null;
    }
}
