package unnamed;

/** Receives what a picker picked; a failure is ignored unless onError is overridden. */
public interface PickCallback<R> {
    void onComplete(R result);

    default void onError(int code, Throwable e) {
    }
}
