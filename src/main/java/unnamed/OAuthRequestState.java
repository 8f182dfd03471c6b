/*
 * A general-purpose holder whose two Object fields mean different things depending on the
 * constructor. The Context constructor pairs the context with an APK reader for build. The
 * no-argument constructor pairs a HashSet with an LruBucketMap for the bitmap pool methods. The
 * two-object constructor serves get, onDateSelected and getRoot. The Collection constructor makes
 * PKCE-style OAuth data: a random UUID state, a code verifier of 43 to 128 unreserved characters,
 * and the given scopes with "openid" added. Every method casts the fields to the types it needs,
 * so calling a method on an instance built for another purpose throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.ranges.IntRange;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class OAuthRequestState implements BindingHolder, ValueProvider, DateSelectionListener {
    /**
     * Holds a Context, the pool's HashSet, the unmodifiable scope set or the first object passed
     * in, depending on the constructor.
     */
    public final Object state;
    /**
     * Holds an ApkReader, an LruBucketMap, the UUID state string or the second object passed in.
     */
    public final Object store;

    public OAuthRequestState(Context context) {
        this.state = context;
        // The APK at the app's source directory is loaded at construction, so build can give the
        // reader directly to its checks.
        this.store = new ApkReader();
        ((ApkReader) this.store).load(context.getApplicationInfo().sourceDir);
    }

    public OAuthRequestState() {
        this.state = new HashSet();
        this.store = new LruBucketMap();
    }

    public OAuthRequestState(Object obj, Object obj2) {
        this.state = obj;
        this.store = obj2;
    }

    @Override
    public Object get() {
        // state must be a StoreHandleProvider and store an InstanceHolder whose instance is a
        // CoroutineContext; every call builds a new StoreAccessor.
        StoreHandle handle = ((StoreHandleProvider) this.state).get();
        CoroutineContext coroutineContext = (CoroutineContext) ((InstanceHolder) this.store).instance;
        return new StoreAccessor(handle, coroutineContext);
    }

    /**
     * Only a bitmap that is non-null, not recycled and mutable can be reused. Recycled and
     * immutable bitmaps are logged under the tag BitmapPoolBackend.
     */
    public static boolean canReuse(Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        if (bitmap.isRecycled()) {
            LogUtil.log("BitmapPoolBackend", "Cannot reuse a recycled bitmap: %s", bitmap);
            return false;
        } else if (bitmap.isMutable()) {
            return true;
        } else {
            LogUtil.log("BitmapPoolBackend", "Cannot reuse an immutable bitmap: %s", bitmap);
            return false;
        }
    }


    public CheckChain build() {
        PhoneValidator firstValidator;
        ApkCheck apkCheck;
        CountCheck countCheck;
        BasicCheck basicCheck;
        PhoneValidator secondValidator;
        ModeApkCheck modeApkCheck;
        CheckChain chain;
        // Six checks in a fixed order, with the two PhoneValidator(8) instances placed first and
        // fifth. This needs the Context and ApkReader constructor, because the APK checks cast
        // both fields.
        firstValidator = new PhoneValidator(8);
        apkCheck = new ApkCheck((Context) this.state, (ApkReader) this.store);
        countCheck = new CountCheck(8);
        basicCheck = new BasicCheck();
        secondValidator = new PhoneValidator(8);
        modeApkCheck = new ModeApkCheck(0, (Context) this.state, (ApkReader) this.store);
        chain = new CheckChain(new Check[]{firstValidator, apkCheck, countCheck, basicCheck, secondValidator, modeApkCheck});
        return chain;
    }

    @Override
    public void onDateSelected(long date) {
        FragmentMemberReportBinding fragmentMemberReportBinding = (FragmentMemberReportBinding) this.state;
        // 8 is View.GONE, so the placeholder is hidden and the date text shows in its place.
        fragmentMemberReportBinding.filterLayout.placeholderView.setVisibility(8);
        // The label and the emitted search text use the same yyyy-MM-dd format.
        fragmentMemberReportBinding.filterLayout.dateTextView.setText(DateFormatter.format(Long.valueOf(date), "yyyy-MM-dd"));
        ((MemberReportFragment) this.store).getSearchTextEvent().emit(DateFormatter.format(date, "yyyy-MM-dd"));
    }

    public Bitmap takeBitmap(int i) {
        Object obj;
        LruBucketMap bucketMap = (LruBucketMap) this.store;
        // The bucket map is locked for the lookup and reordering, and the HashSet is updated
        // afterwards under this object's own lock, so the two locks are never held at once.
        synchronized (bucketMap) {
            LruBucketMap.Bucket bucket = (LruBucketMap.Bucket) bucketMap.buckets.get(i);
            if (bucket == null) {
                obj = null;
            } else {
                // pollFirst on an empty bucket returns null, and that bucket stays in the map and
                // still moves to the head.
                Object pollFirst = bucket.values.pollFirst();
                // move the bucket to the head of the list
                if (bucketMap.head != bucket) {
                    bucketMap.unlink(bucket);
                    LruBucketMap.Bucket oldHead = bucketMap.head;
                    if (oldHead == null) {
                        bucketMap.head = bucket;
                        bucketMap.tail = bucket;
                    } else {
                        // Inserts at the head of the doubly linked list. When the list was empty,
                        // the bucket becomes both head and tail.
                        bucket.next = oldHead;
                        oldHead.prev = bucket;
                        bucketMap.head = bucket;
                    }
                }
                obj = pollFirst;
            }
        }
        // Removing the entry from the HashSet keeps the set matching what the buckets still hold.
        if (obj != null) {
            synchronized (this) {
                ((HashSet) this.state).remove(obj);
            }
        }
        Bitmap bitmap = (Bitmap) obj;
        // A bitmap that cannot be reused is dropped and null is returned.
        if (!canReuse(bitmap)) {
            return null;
        }
        // eraseColor(0) sets every pixel to transparent, so nothing drawn during the bitmap's
        // earlier use remains.
        bitmap.eraseColor(0);
        return bitmap;
    }

    public Object takeLast() {
        Object obj;
        LruBucketMap bucketMap = (LruBucketMap) this.store;
        synchronized (bucketMap) {
            LruBucketMap.Bucket bucket = bucketMap.tail;
            if (bucket == null) {
                obj = null;
            } else {
                obj = bucket.values.pollLast();
                // An emptied bucket is unlinked and removed from the map, so the next call starts
                // from the following bucket; takeBitmap, by contrast, leaves empty buckets in
                // place.
                if (bucket.values.isEmpty()) {
                    bucketMap.unlink(bucket);
                    bucketMap.buckets.remove(bucket.key);
                }
            }
        }
        if (obj != null) {
            synchronized (this) {
                ((HashSet) this.state).remove(obj);
            }
        }
        return obj;
    }

    @Override
    public View getRoot() {
        // Works only for instances whose state is a LinearLayout.
        return (LinearLayout) this.state;
    }

    public OAuthRequestState(Collection collection) {
        String state = UUID.randomUUID().toString();
        // IntRange includes both ends, so the verifier length is anywhere from 43 to 128.
        IntRange range = new IntRange(43, 128);
        RandomSource.Default random = RandomSource.DEFAULT;
        int nextInt;
        try {
            nextInt = RandomRanges.nextInt(random, range);
        } catch (IllegalArgumentException e) {
            // An invalid-range error from the random helper is reported as a
            // NoSuchElementException.
            throw new NoSuchElementException(e.getMessage());
        }
        ArrayList words = (ArrayList) CollectionsKt.plus((Iterable) new kotlin.ranges.CharRange('a', 'z'), (Iterable) new kotlin.ranges.CharRange('A', 'Z'));
        // The alphabet has 66 characters: 10 digits, 52 letters, and '-', '.', '_' and '~'.
        ArrayList alphabet = (ArrayList) CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus((Iterable) new kotlin.ranges.CharRange('0', '9'), (Iterable) words), '-'), '.'), '_'), '~');
        // the code verifier is a secret, so its characters come from a strong source
        SecureRandom secureRandom = new SecureRandom();
        ArrayList arrayList = new ArrayList(nextInt);
        int i = 0;
        while (i < nextInt) {
            if (alphabet.isEmpty()) {
                throw new NoSuchElementException("Collection is empty.");
            }
            // Each character is picked by index, so nextInt(66) returning 10 selects 'a', the
            // first character after the digits.
            arrayList.add((Character) alphabet.get(secureRandom.nextInt(alphabet.size())));
            i++;
        }
        // Joins with no separator, prefix, postfix or limit, so the string has exactly nextInt
        // characters.
        String codeVerifier = CollectionsKt.joinToString(arrayList, "", "", "", -1, "...", null);
        boolean z = true;
        // The state must be non-empty and contain no space; otherwise construction fails.
        if (!(!(state.length() == 0) ? StringsKt.indexOf(state, ' ', 0, false) < 0 : false)) {
            Logger.fail("Failed requirement.");
            throw null;
        } else if ((codeVerifier.length() == 0) || codeVerifier.length() < 43 || codeVerifier.length() > 128 || !new Regex("^[-._~A-Za-z0-9]+$").matches(codeVerifier)) {
            z = false;
        }
        if (z) {
            // Copies the given scopes, treating null as none, and always adds "openid". Duplicates
            // collapse, so [email, openid] stays two scopes.
            HashSet hashSet = collection != null ? new HashSet(collection) : new HashSet();
            hashSet.add("openid");
            Set<String> unmodifiableSet = Collections.unmodifiableSet(hashSet);
            this.state = unmodifiableSet;
            this.store = state;
            return;
        }
        Logger.fail("Failed requirement.");
        throw null;
    }
}
