package unnamed;

/**
 * Remembers, per user, whether the user has entered moments through its welcome page; until then
 * the welcome page is due.
 */
public final class MomentsWelcomeHelper {
    private static final String KEY_HAS_ENTERED = "moments_has_entered_moments";

    private MomentsWelcomeHelper() {
    }

    public static boolean needWelcome() {
        return !ConfigFactory.getInstance().getUserConfig().getBoolean(KEY_HAS_ENTERED, false);
    }

    public static void setHasEnteredMoments(boolean entered) {
        ConfigFactory.getInstance().getUserConfig().setBoolean(KEY_HAS_ENTERED, entered);
    }
}
