package unnamed;

/**
 * Set-up of the call process: done once, before the first call screen runs; the screens tell it
 * when they finish.
 */
public final class ProcessHelper {

    private static final String TAG = "ProcessHelper";
    private static volatile boolean sInitialized;
    private static int sFinishCount;

    private ProcessHelper() {
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    public static synchronized void init() {
        if (sInitialized) {
            return;
        }
        sInitialized = true;
        Logger.i(TAG, "init");
    }

    public static synchronized void onFinish() {
        sFinishCount++;
        Logger.i(TAG, "onFinish", sFinishCount);
    }
}
