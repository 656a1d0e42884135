package unnamed;

/** Told that a load has finished; loaders that have a result hand it over with onLoaded(T). */
public interface LoadCallback<T> {

    void onLoaded();

    default void onLoaded(T result) {
        onLoaded();
    }
}
