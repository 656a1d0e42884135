package unnamed;

/**
 * The state the corp's moments detail screens share while one is open. No screen keeps anything
 * in it yet, so reset has nothing to clear.
 */
public final class MomentsEnterpriseState {

    public static final MomentsEnterpriseState instance = new MomentsEnterpriseState();

    private MomentsEnterpriseState() {
    }

    /** Called when the detail screen finishes. */
    public void reset() {
    }
}
