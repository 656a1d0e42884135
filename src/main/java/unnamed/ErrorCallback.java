package unnamed;

/**
 * Hears how a started action goes: onStart when the work begins, then onComplete with its result
 * or onError with a code (404: the file is not on the phone) and the cause, if any.
 */
public abstract class ErrorCallback<T> {

    public void onStart() {
    }

    public void onComplete(T result) {
    }

    public void onError(int errorCode, Throwable throwable) {
    }
}
