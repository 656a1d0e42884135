package unnamed;

/**
 * The end of a share to WeChat; callers take the outcomes they need.
 */
public interface ShareHelperCallback {

    default void onSuccess() {
    }

    default void onFail() {
    }

    default void onCancel() {
    }
}
