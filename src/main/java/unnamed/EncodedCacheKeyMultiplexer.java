/*
 * Gives the base multiplex producer one key per request, built from the encoded cache key and the
 * lowest permitted request level. Each encoded image result is passed through cloneOrNull before
 * it is handed on.
 */
package unnamed;

import android.util.Pair;

import java.io.Closeable;

public final class EncodedCacheKeyMultiplexer extends MultiplexProducerBase {
    public final CacheKeyProvider keyFactory;

    public EncodedCacheKeyMultiplexer(CacheKeyProvider keyFactory, ImageProducer producer) {
        super(producer, "EncodedCacheKeyMultiplexProducer", "multiplex_enc_cnt");
        this.keyFactory = keyFactory;
    }

    @Override
    public final Closeable wrapResult(Closeable c) {
        return EncodedImageRef.cloneOrNull((EncodedImageRef) c);
    }

    @Override
    public final Pair createPair(ProducerContextInfo context) {
        // Two requests get the same key only when the cache key and the lowest level are both
        // equal, because android.util.Pair compares both elements.
        return Pair.create(this.keyFactory.getEncodedCacheKey(context.getImageRequest(), context.getCallerContext()), context.getLowestPermittedRequestLevel());
    }
}
