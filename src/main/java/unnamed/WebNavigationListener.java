package unnamed;

/**
 * Marks an object that follows the navigation of a web page (a web screen, see WebExtensionBase).
 */
public interface WebNavigationListener {

    /** Whether the page's own navigation (back through its history) is on; it is unless a screen says no. */
    default boolean isNavigationEnabled() {
        return true;
    }
}
