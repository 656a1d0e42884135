package unnamed;

/**
 * Marks an object that follows the navigation of a web page (a web screen, see WebExtensionBase).
 */
public interface WebNavigationListener {
}
