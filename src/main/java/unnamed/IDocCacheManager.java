package unnamed;

/** The local cache of a document page's web resources. */
public interface IDocCacheManager {

    /** Drops everything cached. */
    void clearCache();

    /** Points the cache at the document docId, so documents keep apart. */
    void resetCacheInstance(String docId);

    /** Drops what is cached for the document docId. */
    void clearSpecifyDocCache(String docId);
}
