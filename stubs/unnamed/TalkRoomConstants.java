/** Stand-in for the talk-room engine of the call rooms (the maker's native engine) and its constants. */
package unnamed;

public class TalkRoomConstants extends HelloSender {

    /** The engine mode a service starts with. */
    public static final int DEFAULT_ENGINE_MODE = 0;
    /** The room mode of a followed room. */
    public static final int FOLLOW_MODE = 1;
    /** The room mode whose network change leaves the room. */
    public static final int ROOM_MODE_EXIT_ON_NETWORK_CHANGE = 2;
}
