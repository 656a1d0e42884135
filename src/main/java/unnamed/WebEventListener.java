package unnamed;

/**
 * Marks an object that takes the events of a web page (a web screen, see WebExtensionBase).
 */
public interface WebEventListener {
}
