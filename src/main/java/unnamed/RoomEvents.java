package unnamed;

/**
 * Listeners of the room events of the call rooms.
 */
public class RoomEvents {

    /** Hears room events: event is the controller's notice (for example "notifyRinging"), args its values. */
    public interface RoomEventListener {
        void onRoomEvent(String event, Object... args);
    }
}
