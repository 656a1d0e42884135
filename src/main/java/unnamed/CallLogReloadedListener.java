package unnamed;

/** Hears that the phone call log was loaded again (IPstn.registerCallLogReloadedListener). */
public interface CallLogReloadedListener {

    /** The call log was loaded again; by default the contacts shown from it are refreshed. */
    default void onCallLogReloaded() {
        onContactsChanged();
    }

    default void onContactsChanged() {
    }
}
