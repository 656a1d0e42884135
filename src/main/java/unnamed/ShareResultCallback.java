package unnamed;

/**
 * The answer to the confirm dialog of a share from another app: whether it was confirmed, and the
 * dialog's result (button, typed text).
 */
public interface ShareResultCallback {

    void onResult(boolean confirmed, ForwardResultData event);
}
