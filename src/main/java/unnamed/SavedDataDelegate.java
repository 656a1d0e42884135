package unnamed;

/** Keeps a row's state across rebinds of the message list, keyed by the message's local id. */
public interface SavedDataDelegate {

    void putSavedData(long messageLocalId, Object data);

    Object getSavedData(long messageLocalId);
}
