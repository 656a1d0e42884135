package unnamed;

import com.tencent.wework.common.intent.PendingMethod;

/**
 * Puts a callback into an intent: CallbackRegistry keeps it and the returned PendingMethod names
 * it; the next screen reads it back with PendingMethod.restore.
 */
public final class CallbackHolder {

    private CallbackHolder() {
    }

    public static PendingMethod wrap(Object callback) {
        return CallbackRegistry.register(callback);
    }

    public static PendingMethod register(Object callback) {
        return wrap(callback);
    }

    public static PendingMethod put(Object callback) {
        return wrap(callback);
    }
}
