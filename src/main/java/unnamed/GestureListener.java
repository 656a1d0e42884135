package unnamed;

/**
 * Hears the touch gestures that a GestureHelper recognises.
 */
public interface GestureListener {
    /** A gesture starts at (x, y) with the given speed (0 from a touch down). */
    void onGestureBegin(float x, float y, float speed);

    /** The finger is now at (x, y), having moved by (distx, disty) since the last update. */
    void onGestureUpdate(float x, float y, float distx, float disty);

    /** A scroll by (distx, disty) since the last one. */
    void onScroll(float distx, float disty);
}
