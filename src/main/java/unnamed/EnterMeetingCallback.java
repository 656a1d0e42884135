package unnamed;

/**
 * Hears a meeting being entered: when it starts and when it ends, whether it succeeded or failed.
 */
public interface EnterMeetingCallback extends VoipMeetingCallback {

    void onEnterStart();

    void onEnterEnd();

    @Override
    default void onSuccess() {
        onEnterEnd();
    }

    @Override
    default void onFail() {
        onEnterEnd();
    }
}
