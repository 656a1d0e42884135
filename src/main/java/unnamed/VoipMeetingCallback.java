package unnamed;

/**
 * The outcome of creating or entering a voip meeting.
 */
public interface VoipMeetingCallback {

    void onSuccess();

    void onFail();
}
