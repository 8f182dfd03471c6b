// Stands for Fresco's BucketMap (buckets of pooled values by size, most recently used at the head).
package unnamed;

import android.util.SparseArray;

import java.util.LinkedList;

public class LruBucketMap {
    public final SparseArray<Bucket> buckets = new SparseArray<>();
    public Bucket head;
    public Bucket tail;

    public synchronized void unlink(Bucket bucket) {
        if (bucket.prev != null) {
            bucket.prev.next = bucket.next;
        }
        if (bucket.next != null) {
            bucket.next.prev = bucket.prev;
        }
        if (head == bucket) {
            head = bucket.next;
        }
        if (tail == bucket) {
            tail = bucket.prev;
        }
        bucket.prev = null;
        bucket.next = null;
    }

    public static final class Bucket {
        public final int key;
        public final LinkedList<Object> values = new LinkedList<>();
        public Bucket prev;
        public Bucket next;

        public Bucket(int key) {
            this.key = key;
        }
    }
}
