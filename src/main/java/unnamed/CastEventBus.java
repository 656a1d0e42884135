package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The screen cast's event bus: the sender's callbacks, republished as event objects, go to every
 * registered subscriber on the posting thread. A sticky post is also kept (the last one per event
 * class) and handed to each subscriber when it registers.
 */
public final class CastEventBus {

    public interface Subscriber {
        void onEvent(Object event);
    }

    private static final CastEventBus sInstance = new CastEventBus();

    private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();
    private final Map<Class<?>, Object> stickyEvents = new LinkedHashMap<>();

    public static CastEventBus getInstance() {
        return sInstance;
    }

    public void register(Subscriber subscriber) {
        if (subscriber == null || subscribers.contains(subscriber)) {
            return;
        }
        subscribers.add(subscriber);
        List<Object> sticky;
        synchronized (stickyEvents) {
            sticky = new ArrayList<>(stickyEvents.values());
        }
        for (Object event : sticky) {
            subscriber.onEvent(event);
        }
    }

    public void unregister(Subscriber subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        if (event == null) {
            return;
        }
        for (Subscriber subscriber : subscribers) {
            subscriber.onEvent(event);
        }
    }

    /** Posts the event and keeps it for subscribers that register later. */
    public void postSticky(Object event) {
        if (event == null) {
            return;
        }
        synchronized (stickyEvents) {
            stickyEvents.put(event.getClass(), event);
        }
        post(event);
    }
}
