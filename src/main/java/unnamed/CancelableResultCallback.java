package unnamed;

import android.app.Activity;

/**
 * Result of a picker page: a value, or the page was left without one. Both do nothing unless
 * overridden. It travels in the intent as the page's pending callback: a call with a value hands
 * it to onResult, one without to onCancel.
 */
public abstract class CancelableResultCallback<T> implements SelectResultCallback {

    public void onResult(T result) {
    }

    public void onCancel() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCallback(Activity activity, Object... results) {
        if (results != null && results.length > 0) {
            onResult((T) results[0]);
        } else {
            onCancel();
        }
    }
}
