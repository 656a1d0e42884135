package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The init steps of the mini-program runtime: listeners registered here hear when the runtime
 * initializes and when each of its components does.
 */
public final class LuggageInit {

    /** What the runtime is initialized with. */
    public static class InitContext {
    }

    /** A component of the runtime that is being initialized. */
    public static class ComponentInfo {
    }

    public interface LuggageInitListener {
        void onInitialize(InitContext initContext);

        void onInitComponent(ComponentInfo componentInfo);
    }

    private static final List<LuggageInitListener> sListeners = new CopyOnWriteArrayList<>();

    private LuggageInit() {
    }

    public static void register(LuggageInitListener listener) {
        if (listener != null) {
            sListeners.add(listener);
        }
    }

    /** Tells the listeners that the runtime initializes. */
    public static void initialize(InitContext initContext) {
        for (LuggageInitListener listener : sListeners) {
            listener.onInitialize(initContext);
        }
    }

    /** Tells the listeners that a component initializes. */
    public static void initComponent(ComponentInfo componentInfo) {
        for (LuggageInitListener listener : sListeners) {
            listener.onInitComponent(componentInfo);
        }
    }
}
