package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Listeners held weakly: adding one does not keep it alive. The iterator walks a copy, so a
 * listener may add another while being notified; entries whose listener is gone are dropped.
 */
public class WeakListenerList<T> {
    private final List<WeakReference<T>> items = new ArrayList<WeakReference<T>>();

    public synchronized void add(T listener) {
        if (listener == null) {
            return;
        }
        Iterator<WeakReference<T>> it = items.iterator();
        while (it.hasNext()) {
            T current = it.next().get();
            if (current == null) {
                it.remove();
            } else if (current == listener) {
                return;
            }
        }
        items.add(new WeakReference<T>(listener));
    }

    public synchronized Iterator<WeakReference<T>> getIterator() {
        return new ArrayList<WeakReference<T>>(items).iterator();
    }
}
