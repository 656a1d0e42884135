package unnamed;

/**
 * Whether experiments are on, as the debug settings set it. In memory only; off at start.
 */
public final class ExperimentFlags {

    public static boolean experimentEnabled;

    private ExperimentFlags() {
    }
}
