package unnamed;

import android.app.Activity;
import android.os.Handler;

import java.util.Map;
import java.util.WeakHashMap;

/** The handler each open debug screen takes its messages on, kept while the screen lives. */
public final class ListenerRegistry {

    public static final ListenerRegistry instance = new ListenerRegistry();

    private final Map<Activity, Handler> handlers = new WeakHashMap<Activity, Handler>();

    private ListenerRegistry() {
    }

    public synchronized void register(Activity activity, Handler handler) {
        handlers.put(activity, handler);
    }
}
