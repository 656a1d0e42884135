package unnamed;

/** Warns when the cached members of a conversation differ from the stored ones. */
public class MemberWarnManager {

    public static final MemberWarnManager instance = new MemberWarnManager();

    private boolean warningEnabled;

    public static boolean isWarningEnabled() {
        return instance.warningEnabled;
    }

    public void setWarningEnabled(boolean enabled) {
        warningEnabled = enabled;
    }
}
