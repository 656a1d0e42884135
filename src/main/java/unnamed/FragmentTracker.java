/*
 * Keeps a process-wide list of weak references to fragments, so tracking a fragment does not keep
 * it alive. Both public methods lock the class and prune collected entries first.
 */
package unnamed;

import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Keeps track of the fragments created, for debugging: which are still alive. */
public class FragmentTracker {

    private static final List<WeakReference<Fragment>> sFragments = new ArrayList<>();

    public static synchronized void track(Fragment fragment) {
        prune();
        sFragments.add(new WeakReference<>(fragment));
        // fragment must not be null, because its class name is read here.
        Logger.d("FragmentTracker", "track", fragment.getClass().getName(), "alive", sFragments.size());
    }

    /** The tracked fragments not yet collected. */
    public static synchronized List<Fragment> getAlive() {
        prune();
        List<Fragment> alive = new ArrayList<>();
        for (WeakReference<Fragment> ref : sFragments) {
            Fragment f = ref.get();
            if (f != null) {
                alive.add(f);
            }
        }
        return alive;
    }

    /**
     * Removing through the iterator avoids a ConcurrentModificationException; every caller already
     * holds the class lock.
     */
    private static void prune() {
        for (Iterator<WeakReference<Fragment>> it = sFragments.iterator(); it.hasNext(); ) {
            if (it.next().get() == null) {
                it.remove();
            }
        }
    }
}
