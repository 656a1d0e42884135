package unnamed;

/**
 * A page that loads the call log lists it shows, and loads them again each time the call log is
 * reloaded.
 */
public interface CallLogLoader extends CallLogReloadedListener {

    /** Loads the call log lists the page shows. */
    void loadCallLogs();

    /** A reloaded call log is loaded into the page again. */
    @Override
    default void onCallLogReloaded() {
        loadCallLogs();
    }
}
