package unnamed;

import android.os.SystemClock;

/**
 * Keeps the moments of the program's start: when the splash screen came up.
 */
public final class LaunchManager {

    private static final LaunchManager INSTANCE = new LaunchManager();

    private long splashStartedAt;

    private LaunchManager() {
    }

    public static LaunchManager getInstance() {
        return INSTANCE;
    }

    public void onSplashStarted() {
        splashStartedAt = SystemClock.uptimeMillis();
        Logger.i("LaunchManager", "onSplashStarted", splashStartedAt);
    }

    /** Uptime in ms when the splash screen started, 0 before. */
    public long getSplashStartedAt() {
        return splashStartedAt;
    }
}
