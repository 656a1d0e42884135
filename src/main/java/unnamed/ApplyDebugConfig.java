package unnamed;

/** Test switches of the approval screen; both off in a normal run, debug menus may flip them. */
public final class ApplyDebugConfig {

    public static boolean forceShowGuideBanner;
    public static boolean useMockService;

    private ApplyDebugConfig() {
    }
}
