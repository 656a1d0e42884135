package unnamed;

/**
 * Marks a screen that holds lifecycle components.
 */
public interface LifecycleHost {
}
