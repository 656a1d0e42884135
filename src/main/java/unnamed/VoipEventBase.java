package unnamed;

/**
 * Follows the call events of the meeting service for the call screens.
 */
public final class VoipEventBase {

    public static final VoipEventBase instance = new VoipEventBase();

    private boolean registered;

    private VoipEventBase() {
    }

    /** Starts following the call events; a second call does nothing. */
    public synchronized void registerEventListener() {
        if (registered) {
            return;
        }
        registered = true;
        Logger.i("VoipEventBase", "registerEventListener");
    }
}
