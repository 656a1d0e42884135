package unnamed;

import android.os.SystemClock;

/**
 * The progress shown while storage is cleaned, which the cleaner does not report: it grows with
 * the time since trigger, at a speed that fits the size to clean, and stops short of the end.
 */
public class StorageCleanEngine {

    private static final StorageCleanEngine INSTANCE = new StorageCleanEngine();
    /** Bytes taken as cleaned per millisecond. */
    private static final float BYTES_PER_MS = 200f * 1024f;
    private static final long MIN_DURATION_MS = 1000L;
    private static final float MAX_PROGRESS = 0.99f;

    private long startTime;
    private long durationMs;

    public static StorageCleanEngine getInstance() {
        return INSTANCE;
    }

    /** Starts the progress for a clean of the given number of bytes. */
    public synchronized void trigger(long bytes) {
        startTime = SystemClock.elapsedRealtime();
        durationMs = Math.max(MIN_DURATION_MS, (long) (bytes / BYTES_PER_MS));
    }

    /** The progress from 0 to just below 1; 0 when no clean was started. */
    public synchronized float getMockProgress() {
        if (durationMs <= 0) {
            return 0f;
        }
        float progress = (SystemClock.elapsedRealtime() - startTime) / (float) durationMs;
        return Math.min(MAX_PROGRESS, progress);
    }

    /** Ends the progress. */
    public synchronized void remove() {
        startTime = 0;
        durationMs = 0;
    }
}
