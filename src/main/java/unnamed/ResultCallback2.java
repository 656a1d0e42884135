package unnamed;

/**
 * A result handed back once; the boolean tells whether it was handled.
 */
public interface ResultCallback2<T> {
    boolean onResult(T result);
    default boolean callback(T result) { return onResult(result); }

}
