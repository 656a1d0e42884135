package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/** Redraws a message's row later, when something it shows runs out (a time-limited link). */
public class ScheduledMessageManager {

    private static final ScheduledMessageManager INSTANCE = new ScheduledMessageManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Long, Runnable> pending = new HashMap<>();

    public static ScheduledMessageManager getInstance() {
        return INSTANCE;
    }

    /**
     * Has the message lists draw again after delayMillis; an earlier pending update of the same
     * message (local id) is replaced.
     */
    public void scheduleUpdate(final long messageLocalId, long delayMillis) {
        Runnable old = pending.remove(messageLocalId);
        if (old != null) {
            handler.removeCallbacks(old);
        }
        Runnable update = new Runnable() {
            @Override
            public void run() {
                pending.remove(messageLocalId);
                MessageManager.getInstance().refreshCachedMessage();
            }
        };
        pending.put(messageLocalId, update);
        handler.postDelayed(update, Math.max(0L, delayMillis));
    }
}
