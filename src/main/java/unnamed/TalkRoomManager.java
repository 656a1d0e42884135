package unnamed;

/**
 * Keeps the call rooms' member state; reset clears it.
 */
public class TalkRoomManager {

    private static final TalkRoomManager sInstance = new TalkRoomManager();

    public static TalkRoomManager getInstance() {
        return sInstance;
    }

    public void reset() {
        RoomMemberManager.getInstance().clear();
    }
}
