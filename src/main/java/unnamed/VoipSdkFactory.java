package unnamed;

/**
 * Hands out the call engine's room: the one room that the call in progress holds, idle (exited)
 * while there is none. A new call takes the engine first (acquireLocked); the room's media run in
 * the VoIP engine, which is not here.
 */
public final class VoipSdkFactory {

    private static final String TAG = "VoipSdkFactory";
    private static MeetingRoom sIdleRoom;

    private VoipSdkFactory() {
    }

    /** The room of the call in progress; with none, the idle room. */
    public static synchronized MeetingRoom getCall() {
        if (sIdleRoom == null) {
            sIdleRoom = new MeetingRoom();
        }
        return sIdleRoom;
    }

    public static MeetingRoom getInstance() {
        return getCall();
    }

    public static MeetingRoom getRoom() {
        return getCall();
    }

    public static MeetingRoom getSdk() {
        return getCall();
    }

    public static MeetingRoom getMeetingRoom() {
        return getCall();
    }

    public static MeetingRoom getMeeting() {
        return getCall();
    }

    public static MeetingRoom getCurrentMeeting() {
        return getCall();
    }

    /** Whether no call is in progress. */
    public static boolean isNull() {
        return !getCall().isWorking();
    }

    /**
     * Takes the engine for a call of the scene (1: a call, 2: with a Wx user, 4: customer
     * service, 5: a meeting): it is had while no call holds it and the phone is not in a call;
     * the call placed then holds it until it ends.
     */
    public static synchronized boolean acquireLocked(int scene) {
        boolean busy = getCall().isWorking() || TextFormatter.checkVoip(false);
        Logger.i(TAG, "acquireLocked", scene, !busy);
        return !busy;
    }

    public static boolean isConference() {
        return false;
    }

    public static boolean isVideoCall() {
        return getCall().isVideoCall();
    }

    public static boolean isHWOpenTalk() {
        return false;
    }
}
