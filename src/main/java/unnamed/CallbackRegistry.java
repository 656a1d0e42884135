package unnamed;

import com.tencent.wework.common.intent.PendingMethod;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Holds callbacks by id so that an intent can carry them as a PendingMethod to the next screen.
 * Entries are weak: a callback lives only as long as its owner keeps it.
 */
public final class CallbackRegistry {

    public static final Map<Long, WeakReference<Object>> callbacks = new ConcurrentHashMap<>();
    public static final Map<Long, WeakReference<Object>> targets = new ConcurrentHashMap<>();

    private static final CallbackRegistry sInstance = new CallbackRegistry();
    private static final AtomicLong sNextId = new AtomicLong(1);

    private CallbackRegistry() {
    }

    public static CallbackRegistry getInstance() {
        return sInstance;
    }

    /** Keeps the callback and returns the parcelable that names it; null stays unnamed. */
    public static PendingMethod register(Object callback) {
        PendingMethod method = new PendingMethod();
        method.type = 1;
        if (callback != null) {
            long id = sNextId.getAndIncrement();
            callbacks.put(id, new WeakReference<>(callback));
            method.objectId = id;
        }
        // In this process the next screen may get this very object, unparcelled: it holds the callback as well.
        if (callback instanceof SelectResultCallback) {
            method.callback = (SelectResultCallback) callback;
        }
        return method;
    }

    public static PendingMethod wrap(Object callback) { return register(callback); }

    /** Drops every entry that holds the object, and the entries whose object is gone. */
    public void unregister(Object object) {
        removeFrom(callbacks, object);
        removeFrom(targets, object);
    }

    private static void removeFrom(Map<Long, WeakReference<Object>> map, Object object) {
        Iterator<Map.Entry<Long, WeakReference<Object>>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Object held = it.next().getValue().get();
            if (held == null || held == object) {
                it.remove();
            }
        }
    }
}
