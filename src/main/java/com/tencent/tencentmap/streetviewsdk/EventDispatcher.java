/*
 * Process-wide table that maps integer event codes to lists of listeners and calls those listeners
 * when a code is dispatched. dispatchEvent copies the list to an array before calling each
 * listener, so a listener that adds or removes listeners during its callback does not disturb the
 * running loop. dispatchEventSynchronized holds the same lock object that clearListeners takes, so
 * a clear waits until those callbacks finish.
 */
package com.tencent.tencentmap.streetviewsdk;

import java.util.ArrayList;
import java.util.Hashtable;

public class EventDispatcher {

    public interface Listener {
        public void onEvent(int event, Object data);
    }

    private static EventDispatcher instance;
    private Hashtable<Integer, ArrayList<Listener>> listeners;
    private final byte[] lock = new byte[0];

    private EventDispatcher() {
        listeners = new Hashtable<>();
    }

    /**
     * Lazily creates the instance on the first call and returns that same instance afterwards.
     */
    public static EventDispatcher getInstance() {
        if (instance == null) {
            instance = new EventDispatcher();
        }

        return instance;
    }

    /**
     * Reuses the list for the code or starts a new one. A listener already present for that code
     * is not added twice, and listeners are called in the order they were added.
     */
    public void addListener(int event, Listener listener) {
        ArrayList<Listener> listenerList;
        if (listeners.containsKey(event)) {
            listenerList = listeners.get(event);
        } else {
            listenerList = new ArrayList<>();
        }

        synchronized (listenerList) {
            if (!listenerList.contains(listener)) {
                listenerList.add(listener);
            }
        }

        listeners.put(new Integer(event), listenerList);
    }

    public boolean dispatchEvent(int event) {
        return dispatchEvent(event, null);
    }

    /**
     * Returns false only when no list was ever stored for the code. A list emptied by
     * removeListener still returns true after making no calls.
     */
    public boolean dispatchEvent(int event, Object data) {
        ArrayList<Listener> listenerList = listeners.get(event);
        if (listenerList == null) {
            return false;
        }

        Listener[] listensArray = new Listener[listenerList.size()];
        listensArray = listenerList.toArray(listensArray);
        for (Listener listener : listensArray) {
            listener.onEvent(event, data);
        }
        return true;
    }

    public void clearListeners() {
        synchronized (lock) {
            DebugLog.logInfo("销毁 eventDispather");
            listeners.clear();
        }
    }
    /**
     * An unknown code is ignored, and the emptied list stays mapped under its code.
     */
    public void removeListener(int event, Listener listener) {
        if (!listeners.containsKey(event)) {
            return;
        }
        DebugLog.logInfo("removeListener:" + event);
        ArrayList<Listener> listenerList = listeners.get(event);

        synchronized (listener) {
            listenerList.remove(listener);
        }
    }

    public boolean dispatchEventSynchronized(int event, Object data) {
        ArrayList<Listener> listenerList = listeners.get(event);
        if (listenerList == null) {
            return false;
        }

        Listener[] listensArray = new Listener[listenerList.size()];
        listensArray = listenerList.toArray(listensArray);
        synchronized (lock) {
            for (Listener listener : listensArray) {
                listener.onEvent(event, data);
            }
        }
        return true;
    }
}
