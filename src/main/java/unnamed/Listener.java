package unnamed;

/** Told when the data it waits for is ready. */
public interface Listener<T> {
    void onReady(T data);
}
