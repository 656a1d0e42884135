package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Estimated progress of pictures being sent, by message id. The upload does not report its
 * progress, so it is estimated from the file size at an assumed speed; it rises towards 99% and
 * stays there until the message is sent. While any picture is sending, event 100 is posted on the
 * topic "event_topic_mock_progress" every 300 ms for the views to refresh.
 */
public class ImageProgressManager {

    public static final String TOPIC = "event_topic_mock_progress";

    /** Assumed upload speed, bytes per second. */
    private static final long BYTES_PER_SECOND = 200 * 1024;
    private static final long MIN_DURATION_MS = 1000;
    private static final long TICK_MS = 300;
    /** Entries older than this are dropped. */
    private static final long MAX_AGE_MS = 10 * 60 * 1000;

    private static final ImageProgressManager INSTANCE = new ImageProgressManager();

    private final Map<Long, long[]> started = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ticking;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            synchronized (ImageProgressManager.this) {
                long now = SystemClock.elapsedRealtime();
                for (java.util.Iterator<long[]> it = started.values().iterator(); it.hasNext(); ) {
                    if (now - it.next()[0] > MAX_AGE_MS) {
                        it.remove();
                    }
                }
                ticking = !started.isEmpty();
            }
            if (ticking) {
                ResourceUtil.getEventCenter().sendEvent(TOPIC, 100, 0, 0, null);
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public static ImageProgressManager getInstance() {
        return INSTANCE;
    }

    /** Starts the estimate of message id (of fileSize bytes), unless it is already running. */
    public void startProgress(long id, long fileSize) {
        synchronized (this) {
            if (!started.containsKey(id)) {
                long duration = Math.max(MIN_DURATION_MS, fileSize * 1000 / BYTES_PER_SECOND);
                started.put(id, new long[]{SystemClock.elapsedRealtime(), duration});
            }
            if (ticking) {
                return;
            }
            ticking = true;
        }
        handler.postDelayed(tick, TICK_MS);
    }

    public void start(long id, long fileSize) { startProgress(id, fileSize); }

    /** Forgets message id (it was sent or failed). */
    public synchronized void stopProgress(long id) {
        started.remove(id);
    }

    public void remove(long id) { stopProgress(id); }

    /** The estimate for message id, from 0 to 0.99; 0 when it is not being sent. */
    public synchronized float getProgress(long id) {
        long[] entry = started.get(id);
        if (entry == null) {
            return 0f;
        }
        float done = (SystemClock.elapsedRealtime() - entry[0]) / (float) entry[1];
        return Math.min(0.99f, Math.max(0f, done));
    }
}
