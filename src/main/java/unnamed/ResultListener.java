package unnamed;

/** Hears one result. */
public interface ResultListener<T> {

    void onResult(T result);
}
