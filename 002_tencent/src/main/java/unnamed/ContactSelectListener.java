package unnamed;

/**
 * Marks a page that picks contacts for the select screens; the picks themselves go through the
 * page's SelectListener.
 */
public interface ContactSelectListener extends CallLogReloadedListener {

    /** Loads the call log lists the page shows. */
    void loadCallLogs();

    /** A reloaded call log is loaded into the page again. */
    @Override
    default void onCallLogReloaded() {
        loadCallLogs();
    }
}
