package unnamed;

/** Switches of the debug settings for messages: the debug details shown with messages. */
public final class DebugMessageFlags {

    public static boolean debugEnabled = false;
    public static boolean secondaryDebugEnabled = false;

    private DebugMessageFlags() {
    }
}
