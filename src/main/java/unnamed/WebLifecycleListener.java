package unnamed;

/**
 * Marks an object that follows the life of a web page (a web screen, see WebExtensionBase).
 */
public interface WebLifecycleListener {
}
