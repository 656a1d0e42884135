package unnamed;

/**
 * A screen that hosts a meeting or call room's views.
 */
public interface MeetingHost {

    /** Whether the call may shrink to a floating mini window when the screen is left. */
    default boolean isMiniWindowEnabled() {
        return false;
    }
}
