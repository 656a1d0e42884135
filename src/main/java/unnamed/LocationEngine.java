package unnamed;

import com.tencent.map.qywxgeolocation.TencentLocationListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The listeners waiting for location fixes. A screen that goes away takes its listener out, so
 * it hears of no later fix.
 */
public final class LocationEngine {

    private static final LocationEngine INSTANCE = new LocationEngine();

    private final Set<TencentLocationListener> listeners = new CopyOnWriteArraySet<>();

    private LocationEngine() {
    }

    public static LocationEngine getInstance() {
        return INSTANCE;
    }

    public void removeListener(TencentLocationListener listener) {
        listeners.remove(listener);
    }
}
