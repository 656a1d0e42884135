package unnamed;

/**
 * Receives one result of type T.
 */
public abstract class Callback3<T> {

    public abstract void call(T result);
}
