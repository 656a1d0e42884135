package unnamed;

/**
 * Debug switches of the attendance screens, set from the debug settings list. In memory only;
 * all off at start.
 */
public final class AttendanceDebugFlags {

    /** Mock check-in data instead of the server's. */
    public static boolean mockEnabled;
    public static boolean mockFailureEnabled;
    public static boolean mockManageInfoFailure;
    public static boolean mockTodayRecordFailure;

    public static boolean forceGuideLocationFailure;
    public static boolean forceLowLocationAccuracy;
    public static boolean showAccuracyCircle;
    public static boolean forceAutoCheckinDialog;

    public static boolean debugSwitch211;
    public static boolean debugSwitch212;
    public static boolean debugSwitch213;
    public static boolean debugSwitch214;
    public static boolean debugSwitch215;
    public static boolean debugSwitch217;
    public static boolean debugSwitch218;
    public static boolean debugSwitch219;
    public static boolean debugSwitch220;
    public static boolean debugSwitch221;
    public static boolean debugSwitch222;
    public static boolean debugSwitch223;
    public static boolean debugSwitch228;
    public static boolean debugSwitch230;
    public static boolean debugSwitch231;

    private AttendanceDebugFlags() {
    }
}
