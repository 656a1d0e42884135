package unnamed;

/** RedEnvelopeRemainCallback in the form that hears onRedenvelopeUpdated. */
public interface RedenvelopeUpdateCallback extends RedEnvelopeRemainCallback {

    void onRedenvelopeUpdated();

    @Override
    default void onUpdated() {
        onRedenvelopeUpdated();
    }
}
