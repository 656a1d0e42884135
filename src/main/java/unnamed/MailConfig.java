package unnamed;

/** Mail settings of this client. */
public final class MailConfig {

    /** When set, a changed mail address is verified even if the corp does not ask for it; off by default. */
    public static boolean alwaysVerifyMail = false;

    private MailConfig() {
    }
}
