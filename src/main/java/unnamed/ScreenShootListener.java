package unnamed;

/**
 * A screen that reacts to screenshots taken while it shows.
 */
public interface ScreenShootListener {

    /** Whether this screen wants to hear of screenshots. */
    boolean isToDealScreenShootEvent();

    /** A screenshot was taken while the screen showed. */
    void dealScreenShootEvent();
}
