package unnamed;

/**
 * Told when the customer tag labels asked for (ICustomerService.makeCustomerTagLabelDataCache)
 * are in the local cache.
 */
public interface LabelCacheCallback {

    /** result: whether the labels could be cached. */
    void onCacheReady(boolean result);
}
