package unnamed;

/** Events a screen's helpers send back to it: data loaded, close asked, retry asked. */
public interface ActivityEventListener {

    void onDataLoaded();

    void onCloseRequested();

    void onRetryRequested();
}
