package unnamed;

/** Two results handed back together (see ResultCallback3); the boolean tells whether they were handled. */
public interface BiResultCallback<A, B> extends ResultCallback3<A, B> {
}
