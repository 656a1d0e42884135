package unnamed;

/**
 * A contact page that can be told to show its data again: scheduleRefresh asks for it soon,
 * reloadFromRoot reloads from the top of the page's tree.
 */
public interface ContactPageCallbacks {

    default void scheduleRefresh() {
        reloadFromRoot();
    }

    default void reloadFromRoot() {
    }
}
