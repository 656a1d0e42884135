package unnamed;

/**
 * The corp's feed zone as the workbench entry sees it. Nothing in the program marks the zone's
 * feeds as unread yet, so it shows no red point.
 */
public final class ZoneManager {

    private static final ZoneManager INSTANCE = new ZoneManager();

    private ZoneManager() {
    }

    public static ZoneManager getInstance() {
        return INSTANCE;
    }

    /** Whether the zone has feeds the user has not seen. */
    public boolean hasUnreadRedPoint() {
        return false;
    }
}
