package unnamed;

/**
 * Two results handed back together; the boolean tells whether they were handled.
 */
public interface BiResultCallback<A, B> {
    boolean call(A first, B second);
}
