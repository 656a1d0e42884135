package unnamed;

/**
 * A debug switch of the attendance screens, set from the debug settings list. In memory only; off at start.
 */
public final class AttendanceDebugFlagsD {

    public static boolean debugEnabled;

    private AttendanceDebugFlagsD() {
    }
}
