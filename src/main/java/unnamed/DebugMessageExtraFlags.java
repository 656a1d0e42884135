package unnamed;

/** Switches of the debug settings for messages: the extra debug details shown with messages. */
public final class DebugMessageExtraFlags {

    public static boolean extraDebugEnabled = false;
    public static boolean secondaryExtraDebugEnabled = false;

    private DebugMessageExtraFlags() {
    }
}
