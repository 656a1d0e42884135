package unnamed;

/**
 * Told what a QR scanner screen read (onCallback, with the decoded text), or that the user left
 * it without a result.
 */
public interface ScanResultListener extends SelectResultCallback {

    default void onCancel() {
    }
}
