package unnamed;

/**
 * Told whether a friend application may be accepted: 0 yes, 202 yes (already a friend), any other
 * code no; the checker has then told the user why.
 */
public interface AcceptApplicationCallback {
    void onValidityChecked(int result);
}
