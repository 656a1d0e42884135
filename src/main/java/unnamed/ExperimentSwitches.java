package unnamed;

/**
 * Debug switches of experimental features, set from the debug settings screen for the running
 * process only (nothing is stored): the banner, the log guide and the demo experience.
 */
public final class ExperimentSwitches {

    public static boolean bannerDebugEnabled;
    public static boolean logGuideDebugEnabled;
    public static boolean demoExperienceDebugEnabled;

    private ExperimentSwitches() {
    }
}
