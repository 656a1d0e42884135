package unnamed;

/**
 * Whether message encryption is on for the current profile, as last read from the encryption
 * service. The value is read on first use and again on refresh(), e.g. after a debug switch
 * changed how encryption behaves.
 */
public final class EncryptConfig {

    private static volatile Boolean sEncryptEnable;

    private EncryptConfig() {
    }

    public static boolean IsEncryptEnable() {
        Boolean enable = sEncryptEnable;
        if (enable == null) {
            refresh();
            enable = sEncryptEnable;
        }
        return enable != null && enable;
    }

    /** Reads the switch from the encryption service again. */
    public static void refresh() {
        boolean enable;
        try {
            enable = EncryptSwitch.IsEncryptEnable();
        } catch (Throwable t) {
            // no profile logged in yet (or no native core): nothing is encrypted
            Logger.w("EncryptConfig", "refresh", t);
            sEncryptEnable = null;
            return;
        }
        sEncryptEnable = enable;
    }
}
