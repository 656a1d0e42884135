package unnamed;

/** Checks the customer service screens make. */
public final class CustomerServiceHelper {

    private CustomerServiceHelper() {
    }

    /** Whether calls (VoIP) may be offered to the customer service: the corp has not closed them. */
    public static boolean isVoipAvailable() {
        return VoipHelper.instance.isVoipAvailable();
    }
}
