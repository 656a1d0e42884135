/*
 * Keeps one process-wide listener list that any thread may change, even while a dispatch runs.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** Hands a real network change to the parts that listen for one. */
public final class NetworkChangeDispatcher {

    public interface Listener {
        void onNetworkChange();
    }

    private static final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    private NetworkChangeDispatcher() {
    }

    public static void addListener(Listener listener) {
        if (listener != null) {
            // Adding the same listener twice keeps one entry, so each dispatch calls it once.
            listeners.addIfAbsent(listener);
        }
    }

    public static void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public static void dispatchNetworkChange() {
        // Iterates a snapshot on the caller's thread; a listener that throws stops the rest.
        for (Listener listener : listeners) {
            listener.onNetworkChange();
        }
    }
}
