/*
 * Keeps callbacks in a list and hands each broadcast value to them in the order they were added.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Hands each result to every callback added. */
public class ResultBroadcaster<T> {

    /** Hears a result. */
    public interface ValueCallback<T> {
        void onChanged(T value);
    }

    private final List<ValueCallback<T>> callbacks = new ArrayList<>();

    public void addCallback(ValueCallback<T> callback) {
        callbacks.add(callback);
    }

    public void removeCallback(ValueCallback<T> callback) {
        callbacks.remove(callback);
    }

    public void broadcast(T value) {
        // A copy is iterated, so a callback may add or remove callbacks during a broadcast.
        for (ValueCallback<T> callback : new ArrayList<>(callbacks)) {
            callback.onChanged(value);
        }
    }
}
