package unnamed;

/**
 * Follows a voice recording from start to end.
 */
public interface VoiceRecordListener {

    void onStart(int channelType);

    void onStop();

    /** The recorder reached its own limit. */
    void onCompletion();

    void onVolume(int volume);

    void onProgress(int progress);

    void onError();
}
