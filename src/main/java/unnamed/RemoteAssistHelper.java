package unnamed;

/** What a remote assistance notice shows. */
public final class RemoteAssistHelper {

    private RemoteAssistHelper() {
    }

    /** A notice that names no device (type 0) shows its text as it came. */
    public static boolean shouldShowRawContent(int deviceType) {
        return deviceType == 0;
    }
}
