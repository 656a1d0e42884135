package unnamed;

/**
 * Hands out the call engine's room. Calls and meetings run in the VoIP engine, a device and
 * server engine that this program does not have: no call is ever in progress here, a new call
 * can't take the engine, and the room handed out is an idle one that answers as such.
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

    /** Whether no call is in progress: always, without the engine. */
    public static boolean isNull() {
        return true;
    }

    /** Takes the engine for a call of the scene; without the engine it can't be had. */
    public static boolean acquireLocked(int scene) {
        Logger.i(TAG, "acquireLocked: no call engine", scene);
        return false;
    }

    public static boolean isConference() {
        return false;
    }

    public static boolean isVideoCall() {
        return false;
    }

    public static boolean isHWOpenTalk() {
        return false;
    }
}
