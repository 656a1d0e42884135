package unnamed;

import android.app.Activity;

/**
 * Whether screens are past their set-up: while not, fragments change without a transition
 * animation (SuperFragment.onCreateAnimation), e.g. while a stack of fragments is popped at once.
 */
public class ActivityInitializer {

    private static volatile boolean initialized = true;

    /** Called as a screen is created: it starts with animated fragment changes. */
    public static void initialize(Activity activity) {
        initialized = true;
    }

    public static void init(Activity activity) {
        initialize(activity);
    }

    public static void setInitializing(boolean state) {
        initialized = state;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
