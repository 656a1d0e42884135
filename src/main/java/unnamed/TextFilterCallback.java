package unnamed;

/**
 * Told when a TextFilter refused input, and why (TextFilter.REASON_*).
 */
public interface TextFilterCallback {
    void onFilter(int reason);
}
