package unnamed;

import com.tencent.wework.common.intent.PendingMethod;

/**
 * Lets a result callback ride in an intent: it is kept in the CallbackRegistry, and the
 * PendingMethod that names it finds it again in this process (PendingMethod.getCallbackFromIntent).
 */
public final class SelectResultCallbackWrapper {

    private SelectResultCallbackWrapper() {
    }

    public static PendingMethod wrap(SelectResultCallback callback) {
        PendingMethod method = CallbackRegistry.register(callback);
        method.callback = callback;
        return method;
    }

    public static PendingMethod serialize(SelectResultCallback callback) { return wrap(callback); }
}
