package unnamed;

/**
 * The object a pending method of an intent is called on.
 */
public interface MethodTarget {
}
