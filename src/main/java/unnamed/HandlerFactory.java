package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the main-thread handlers of the voice-to-text views and keeps them, so that clearAll can
 * drop every pending message at once (on logout).
 */
public class HandlerFactory {
    /** Whether the online speech result is preferred to the local one. */
    public static boolean onlineSpeechFirst = true;

    private static final HandlerFactory INSTANCE = new HandlerFactory();

    private final List<Handler> handlers = new ArrayList<Handler>();

    public static HandlerFactory getInstance() {
        return INSTANCE;
    }

    public synchronized Handler createHandler(Handler.Callback callback) {
        Handler handler = new Handler(Looper.getMainLooper(), callback);
        handlers.add(handler);
        return handler;
    }

    public synchronized void clearAll() {
        for (Handler handler : handlers) {
            handler.removeCallbacksAndMessages(null);
        }
        handlers.clear();
    }

    /**
     * Turns the voice message at url into text. No speech service is known to this program: the
     * callback hears error -1 with no text.
     */
    public static void TranslateVoiceText(String url, String key, long id, VoiceTransformCallback callback) {
        Logger.w("HandlerFactory", "TranslateVoiceText", "no speech service", id);
        if (callback != null) {
            callback.onResult(-1, "");
        }
    }
}
