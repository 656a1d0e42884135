package unnamed;

/** Hears the answers of a call: each value, then the end, or an error instead. */
public interface RpcObserver<T> {
    void onNext(T value);

    void onError(Throwable error);

    void onCompleted();
}
