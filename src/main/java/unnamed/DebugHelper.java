package unnamed;

/** State of the debug screens. */
public class DebugHelper {

    /** The current screen was opened from the debug menu. */
    public static boolean isFromDebug;
}
