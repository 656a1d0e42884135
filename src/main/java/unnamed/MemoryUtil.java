package unnamed;

import android.os.Debug;

/** The memory this process uses. */
public final class MemoryUtil {

    private MemoryUtil() {
    }

    /** The process's proportional set size, in KB. */
    public static int getMemoryUsage() {
        return (int) Debug.getPss();
    }
}
