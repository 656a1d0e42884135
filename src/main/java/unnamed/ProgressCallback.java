package unnamed;

/** Told when a long task starts and ends, so that a progress indicator can show meanwhile. */
public interface ProgressCallback {

    default void onProgressStart() {
        onProgressVisible(true);
    }

    default void onProgressEnd() {
        onProgressVisible(false);
    }

    /** Whether the progress indicator should show. */
    default void onProgressVisible(boolean visible) {
    }
}
