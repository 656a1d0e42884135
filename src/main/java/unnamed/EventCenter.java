/*
 * Keeps a list of listeners for each topic name and delivers each published event to that topic's
 * listeners by posting one task to the main looper. The map is guarded by locking on itself, while
 * each topic's list is a copy-on-write list, so the posted task can iterate it without the lock.
 * Registration and removal run through register and unregister, and publishing through publish.
 * Every other registration or publishing method forwards to one of these, with its arguments
 * reordered as needed. Delivery is always deferred, even when publishing from the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The process-wide topic bus: listeners register for topic names and hear every event published
 * on them, on the main thread. The register and publish methods stand under the several names
 * callers use.
 */
public class EventCenter {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and every caller
     * shares one map.
     */
    private static final EventCenter sInstance = new EventCenter();

    /**
     * Topic name to its listeners. The HashMap is not thread-safe, so each read and write happens
     * while holding its lock. A topic with no listeners has no key, because unregister drops
     * emptied lists.
     */
    private final Map<String, List<TpfEventListener>> listeners = new HashMap<>();
    /**
     * Bound to the main looper at construction, so publish delivers on the main thread whatever
     * thread calls it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventCenter getInstance() {
        return sInstance;
    }

    // ---- registration ----

    public void register(TpfEventListener listener, String[] topics) {
        // A null listener or null array is ignored; null entries inside the array are skipped one
        // by one below.
        if (listener == null || topics == null) {
            return;
        }
        synchronized (listeners) {
            for (String topic : topics) {
                if (topic == null) {
                    continue;
                }
                List<TpfEventListener> list = listeners.get(topic);
                // The first listener of a topic creates its list.
                if (list == null) {
                    list = new CopyOnWriteArrayList<>();
                    listeners.put(topic, list);
                }
                // A listener already on the topic is not added twice, so registering again causes
                // no duplicate delivery and one unregister removes it fully.
                if (!list.contains(listener)) {
                    list.add(listener);
                }
            }
        }
    }

    public void unregister(String[] topics, TpfEventListener listener) {
        if (listener == null || topics == null) {
            return;
        }
        synchronized (listeners) {
            for (String topic : topics) {
                List<TpfEventListener> list = topic == null ? null : listeners.get(topic);
                if (list != null) {
                    list.remove(listener);
                    // Removing the emptied key keeps dead topics out of the map; a later register
                    // makes a fresh list.
                    if (list.isEmpty()) {
                        listeners.remove(topic);
                    }
                }
            }
        }
    }

    /**
     * Every alias from here down to detach takes the same two arguments in either order and
     * forwards to register or unregister, so it behaves exactly like them, null checks included.
     */
    public void register(String[] topics, TpfEventListener listener) {
        register(listener, topics);
    }

    public void unregister(TpfEventListener listener, String[] topics) {
        unregister(topics, listener);
    }

    public void subscribe(TpfEventListener listener, String[] topics) {
        register(listener, topics);
    }

    public void subscribe(String[] topics, TpfEventListener listener) {
        register(listener, topics);
    }

    public void unsubscribe(String[] topics, TpfEventListener listener) {
        unregister(topics, listener);
    }

    public void unsubscribe(TpfEventListener listener, String[] topics) {
        unregister(topics, listener);
    }

    public void addListener(TpfEventListener listener, String[] topics) {
        register(listener, topics);
    }

    public void addListener(String[] topics, TpfEventListener listener) {
        register(listener, topics);
    }

    public void removeListener(String[] topics, TpfEventListener listener) {
        unregister(topics, listener);
    }

    public void removeListener(TpfEventListener listener, String[] topics) {
        unregister(topics, listener);
    }

    public void registerListener(TpfEventListener listener, String[] topics) {
        register(listener, topics);
    }

    public void registerListener(String[] topics, TpfEventListener listener) {
        register(listener, topics);
    }

    public void unregisterListener(String[] topics, TpfEventListener listener) {
        unregister(topics, listener);
    }

    public void unregisterListener(TpfEventListener listener, String[] topics) {
        unregister(topics, listener);
    }

    public void addObserver(TpfEventListener listener, String[] topics) {
        register(listener, topics);
    }

    public void addObserver(String[] topics, TpfEventListener listener) {
        register(listener, topics);
    }

    public void removeObserver(String[] topics, TpfEventListener listener) {
        unregister(topics, listener);
    }

    public void removeObserver(TpfEventListener listener, String[] topics) {
        unregister(topics, listener);
    }

    public void registerObserver(TpfEventListener listener, String[] topics) {
        register(listener, topics);
    }

    public void unregisterObserver(String[] topics, TpfEventListener listener) {
        unregister(topics, listener);
    }

    public void unregisterObserver(TpfEventListener listener, String[] topics) {
        unregister(topics, listener);
    }

    public void addEventListener(TpfEventListener listener, String[] topics) {
        register(listener, topics);
    }

    public void addEventListener(String[] topics, TpfEventListener listener) {
        register(listener, topics);
    }

    public void removeEventListener(String[] topics, TpfEventListener listener) {
        unregister(topics, listener);
    }

    public void removeEventListener(TpfEventListener listener, String[] topics) {
        unregister(topics, listener);
    }

    public void addTopicListener(TpfEventListener listener, String[] topics) {
        register(listener, topics);
    }

    public void registerEventListener(TpfEventListener listener, String[] topics) {
        register(listener, topics);
    }

    public void registerEvents(TpfEventListener listener, String[] topics) {
        register(listener, topics);
    }

    public void unregisterEvents(String[] topics, TpfEventListener listener) {
        unregister(topics, listener);
    }

    public void unregisterEvents(TpfEventListener listener, String[] topics) {
        unregister(topics, listener);
    }

    public void registerTopics(TpfEventListener listener, String[] topics) {
        register(listener, topics);
    }

    public void unregisterTopics(String[] topics, TpfEventListener listener) {
        unregister(topics, listener);
    }

    public void unregisterTopics(TpfEventListener listener, String[] topics) {
        unregister(topics, listener);
    }

    public void unregisterFromTopics(String[] topics, TpfEventListener listener) {
        unregister(topics, listener);
    }

    public void unregisterFromTopics(TpfEventListener listener, String[] topics) {
        unregister(topics, listener);
    }

    public void detach(String[] topics, TpfEventListener listener) {
        unregister(topics, listener);
    }

    public void detach(TpfEventListener listener, String[] topics) {
        unregister(topics, listener);
    }

    // ---- publishing ----

    /** Hands the event to the topic's listeners on the main thread. */
    public void publish(final String topic, final int event, final int arg1, final int arg2, final Object data) {
        // A null topic can have no listeners, since register skips null topics, so it returns
        // early.
        if (topic == null) {
            return;
        }
        // Only the list reference is read under the lock; iteration happens later on the main
        // thread.
        final List<TpfEventListener> list;
        synchronized (listeners) {
            list = listeners.get(topic);
        }
        // No task is posted when nobody listens.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Each publish posts its own task, so events reach listeners on the main thread in the
        // order they were posted, after the main thread's current work finishes.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The list captured at publish time is iterated, and the copy-on-write iterator
                // sees the listeners present when run starts. A listener removed in between is
                // skipped. If the topic was emptied and registered again, the new listener sits in
                // a fresh list and misses this event. A listener that throws stops delivery to the
                // rest.
                for (TpfEventListener listener : list) {
                    listener.onTPFEvent(topic, event, arg1, arg2, data);
                }
            }
        });
    }

    public void sendTopic(final String topic, final int event, final int arg1, final int arg2, final Object data) { publish(topic, event, arg1, arg2, data); }

    public void post(String topic, int event, int arg1, int arg2, Object data) {
        publish(topic, event, arg1, arg2, data);
    }

    /**
     * Goes through sendEvent rather than straight to publish; both end in publish.
     */
    public void notifyObservers(String topic, int event, int arg1, int arg2, Object data) {
        sendEvent(topic, event, arg1, arg2, data);
    }

    public void sendEvent(String topic, int event, int arg1, int arg2, Object data) {
        publish(topic, event, arg1, arg2, data);
    }

    public void postEvent(String topic, int event, int arg1, int arg2, Object data) {
        publish(topic, event, arg1, arg2, data);
    }

    public void publishEvent(String topic, int event, int arg1, int arg2, Object data) {
        publish(topic, event, arg1, arg2, data);
    }

    public void sendMessage(String topic, int event, int arg1, int arg2, Object data) {
        publish(topic, event, arg1, arg2, data);
    }

    public void dispatch(String topic, int event, int arg1, int arg2, Object data) {
        publish(topic, event, arg1, arg2, data);
    }

    public void dispatchEvent(String topic, int event, int arg1, int arg2, Object data) {
        publish(topic, event, arg1, arg2, data);
    }

    public void notifyEvent(String topic, int event, int arg1, int arg2, Object data) {
        publish(topic, event, arg1, arg2, data);
    }

    /**
     * This five-argument notify is an overload; it does not touch the final no-argument notify of
     * Object.
     */
    public void notify(String topic, int event, int arg1, int arg2, Object data) {
        publish(topic, event, arg1, arg2, data);
    }

    public void triggerEvent(String topic, int event, int arg1, int arg2, Object data) {
        publish(topic, event, arg1, arg2, data);
    }

    public void putValue(String topic, int event, int arg1, int arg2, Object data) {
        publish(topic, event, arg1, arg2, data);
    }

    public void report(String topic, int event, int arg1, int arg2, Object data) {
        publish(topic, event, arg1, arg2, data);
    }
}
