package unnamed;

/**
 * The end of a check for a new version of the app; errorCode 0 when the check went through.
 */
public interface UpdateCheckCallback {

    void onUpdateVersionCheckResult(int errorCode);
}
