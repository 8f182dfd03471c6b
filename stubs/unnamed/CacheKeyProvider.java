// Stands for Fresco's CacheKeyFactory.
package unnamed;

public interface CacheKeyProvider {
    Object getEncodedCacheKey(Object imageRequest, Object callerContext);
}
