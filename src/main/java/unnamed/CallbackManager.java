package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Callbacks registered with an owner; dispatch hands an event to each of them in order.
 */
public class CallbackManager {

    private final CopyOnWriteArrayList<CommonCallback> callbacks = new CopyOnWriteArrayList<>();

    /** A callback already held is not added twice. */
    public void add(CommonCallback callback) {
        if (callback != null) {
            callbacks.addIfAbsent(callback);
        }
    }

    public void remove(CommonCallback callback) {
        callbacks.remove(callback);
    }

    public void dispatch(int result, int code, int subCode, String message, Object data) {
        for (CommonCallback callback : callbacks) {
            callback.commonCallback(result, code, subCode, message, data);
        }
    }
}
