package unnamed;

/** Told how the user left the privacy policy page: 1 when the policy was accepted. */
public interface PrivacyPageResultCallback {

    void onResult(int result);
}
