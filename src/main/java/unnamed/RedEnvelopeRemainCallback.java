package unnamed;

/**
 * Told when the company's red envelope balance has been fetched again.
 */
public interface RedEnvelopeRemainCallback {
    void onUpdated();
}
