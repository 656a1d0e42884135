package unnamed;

/**
 * A status event of a room.
 */
public interface StatusEvent {
}
