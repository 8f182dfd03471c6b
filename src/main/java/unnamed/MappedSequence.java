/*
 * Lazily applies a transform to each element of another sequence: each call to iterator opens a
 * fresh iterator on the source and maps elements one at a time as next is called. The resulting
 * iteration is read-only, so removal throws.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class MappedSequence<T, R> implements Sequence<R> {

    public final Sequence<T> sequence;

    public final Function1<T, R> transformer;

    public MappedSequence(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transformer) {
        this.sequence = (Sequence<T>) sequence;
        this.transformer = (Function1<T, R>) transformer;
    }

    @Override
    public Iterator<R> iterator() {
        return new MappedIterator();
    }

    public final class MappedIterator implements Iterator<R>, ReadOnlyMarker {

        /**
         * One source iterator per mapped iterator, so separate iterations keep separate positions.
         */
        public final Iterator<T> iterator = sequence.iterator();

        @Override
        public boolean hasNext() {
            return iterator.hasNext();
        }

        @Override
        @SuppressWarnings("unchecked")
        public R next() {
            // The transform runs on every next call, so iterating the sequence twice invokes it
            // again for each element.
            return (R) (transformer).invoke(iterator.next());
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
