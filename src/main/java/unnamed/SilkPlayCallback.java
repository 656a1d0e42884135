package unnamed;

/**
 * Told how the playing of a voice (silk) file goes: started, stopped, played to the end, or
 * failed.
 */
public interface SilkPlayCallback {
    void onStart();

    void onStop();

    void onCompletion();

    void onError();
}
