package unnamed;

/**
 * Told about each message a chooser hands back.
 */
public interface MessageCallback<T extends UiMessage> {
    void onMessage(T message);
}
