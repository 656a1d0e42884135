package unnamed;

/**
 * Helpers for the editions offered on the app order screens.
 */
public final class AppEditionUtil {

    private AppEditionUtil() {
    }

    /** Whether an edition row can be chosen; any edition present can be. */
    public static boolean isEditionEnabled(AppStoreProtos.ActionParam edition) {
        return edition != null;
    }
}
