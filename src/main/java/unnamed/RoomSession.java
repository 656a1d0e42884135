package unnamed;

/**
 * The session of an invited room.
 */
public class RoomSession {
}
