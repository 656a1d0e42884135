/** Stand-in for the voice engine's manager (the maker's native engine): media extras and options. */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class EngineManager {

    private static final EngineManager sInstance = new EngineManager();

    private final Map<Integer, Boolean> options = new HashMap<>();
    private byte[] mediaExtra;

    public static EngineManager getInstance() {
        return sInstance;
    }

    public synchronized void setMediaExtra(byte[] extra) {
        this.mediaExtra = extra;
    }

    public synchronized void setOption(int option, boolean on) {
        options.put(option, on);
    }
}
