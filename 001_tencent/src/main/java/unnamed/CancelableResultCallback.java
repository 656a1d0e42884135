package unnamed;

/**
 * Result of a picker page: a value, or the page was left without one. Both do nothing unless
 * overridden.
 */
public abstract class CancelableResultCallback<T> {

    public void onResult(T result) {
    }

    public void onCancel() {
    }
}
