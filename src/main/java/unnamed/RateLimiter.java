package unnamed;

import android.os.SystemClock;
import android.util.SparseLongArray;

/** Lets an action through at most once per interval (ms), counted separately for each key. */
public class RateLimiter {

    private final long intervalMs;
    private final SparseLongArray last = new SparseLongArray();

    public RateLimiter(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    /** True (and key's interval starts again) when key last passed at least the interval ago. */
    public synchronized boolean canPass(int key) {
        long now = SystemClock.elapsedRealtime();
        int index = last.indexOfKey(key);
        if (index >= 0 && now - last.valueAt(index) < intervalMs) {
            return false;
        }
        last.put(key, now);
        return true;
    }

    public boolean tryClick(int key) { return canPass(key); }
}
