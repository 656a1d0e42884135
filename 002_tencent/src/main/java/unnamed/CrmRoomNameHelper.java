package unnamed;

/**
 * Titles of customer groups and contacts in the customer-service lists.
 */
public final class CrmRoomNameHelper {

    private CrmRoomNameHelper() {
    }

    /** The title to show for the name a lookup returned: the name itself, or "" for none. */
    public static String formatTitle(String name) {
        return name == null ? "" : name;
    }
}
