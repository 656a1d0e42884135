package unnamed;

import com.tencent.wework.common.intent.PendingMethod;

/**
 * Puts a callback into an intent: CallbackRegistry keeps it and the returned PendingMethod names
 * it; the next screen reads it back with PendingMethod.readFromIntent.
 */
public final class CallbackCodec {

    private CallbackCodec() {
    }

    public static PendingMethod encode(Object callback) {
        return CallbackRegistry.register(callback);
    }

    public static PendingMethod register(Object callback) { return encode(callback); }

    public static PendingMethod wrap(Object callback) {
        return encode(callback);
    }
}
