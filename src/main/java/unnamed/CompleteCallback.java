package unnamed;

/** Hears what a request ended with (null when nothing was picked). */
public interface CompleteCallback<T> {

    void onComplete(T result);
}
