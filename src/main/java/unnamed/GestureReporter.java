package unnamed;

/**
 * Keeps the state of the gesture that opens the chat tool panel; reset starts a new gesture.
 */
public final class GestureReporter {

    private static final String TAG = "GestureReporter";

    public static final GestureReporter instance = new GestureReporter();

    private long gestureStartTime;

    private GestureReporter() {
    }

    public void reset() {
        Logger.d(TAG, "reset", gestureStartTime);
        gestureStartTime = 0L;
    }
}
