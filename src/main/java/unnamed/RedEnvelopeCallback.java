package unnamed;

/** RedEnvelopeRemainCallback in the form that hears onRemainUpdated. */
public interface RedEnvelopeCallback extends RedEnvelopeRemainCallback {

    void onRemainUpdated();

    @Override
    default void onUpdated() {
        onRemainUpdated();
    }
}
