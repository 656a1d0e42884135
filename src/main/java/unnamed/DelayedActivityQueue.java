/*
 * Posts each start to the main thread's Handler after its delay and records it in entries, so
 * cancelAll can find and drop every pending start of one type. An entry leaves the list when it
 * runs or is cancelled. Each access to the list holds its lock.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Activity starts put off for a while; each has a type, and cancelAll drops those of one type.
 */
public class DelayedActivityQueue {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Entry> entries = new ArrayList<>();

    /**
     * Each entry is its own Runnable, so removeCallbacks drops only that one start.
     */
    private final class Entry implements Runnable {
        final int type;
        final Context context;
        final Intent intent;

        Entry(int type, Context context, Intent intent) {
            this.type = type;
            this.context = context;
            this.intent = intent;
        }

        @Override
        public void run() {
            synchronized (entries) {
                // Removed before starting, so a later cancelAll no longer sees it.
                entries.remove(this);
            }
            context.startActivity(intent);
        }
    }

    public void add(Context context, Intent intent, int type, long delayMillis) {
        Entry entry = new Entry(type, context, intent);
        synchronized (entries) {
            entries.add(entry);
        }
        handler.postDelayed(entry, delayMillis);
    }

    public void cancelAll(int type) {
        synchronized (entries) {
            Iterator<Entry> it = entries.iterator();
            while (it.hasNext()) {
                Entry entry = it.next();
                if (entry.type == type) {
                    // removeCallbacks undoes the post, and removing through the iterator keeps the
                    // loop valid.
                    handler.removeCallbacks(entry);
                    it.remove();
                }
            }
        }
    }
}
