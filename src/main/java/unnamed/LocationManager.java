/*
 * Passes location fixes to registered listeners through one shared dispatcher. Adding a listener
 * starts a one-off request with the dispatcher as target. Each fix or error from it then reaches
 * every listener present when it arrives, not just the one whose add started it.
 */
package unnamed;

import com.tencent.map.qywxgeolocation.TencentLocation;
import com.tencent.map.qywxgeolocation.TencentLocationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners that follow the device's location. Each listener added asks for a fix, and every
 * fix goes to all listeners registered when it arrives (see LocationHelper for the fixes).
 */
public final class LocationManager {

    private static final LocationManager INSTANCE = new LocationManager();

    private final List<TencentLocationListener> listeners = new ArrayList<>();

    private final TencentLocationListener dispatcher = new TencentLocationListener() {
        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {
            // Walks a copy, so a listener can add or remove itself in the callback, and the lock
            // is not held while calling out.
            for (TencentLocationListener listener : snapshot()) {
                listener.onLocationChanged(location, error, reason);
            }
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
            for (TencentLocationListener listener : snapshot()) {
                listener.onStatusUpdate(name, status, desc);
            }
        }
    };

    private LocationManager() {
    }

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    public void addListener(TencentLocationListener listener) {
        synchronized (listeners) {
            // Null and duplicates are ignored and start no request.
            if (listener == null || listeners.contains(listener)) {
                return;
            }
            listeners.add(listener);
        }
        LocationHelper.requestLocation(dispatcher);
    }

    public void removeListener(TencentLocationListener listener) {
        synchronized (listeners) {
            // Does not cancel a request already started; its fix goes to the listeners that
            // remain.
            listeners.remove(listener);
        }
    }

    private List<TencentLocationListener> snapshot() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }
}
