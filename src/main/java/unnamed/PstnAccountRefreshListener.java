package unnamed;

/**
 * Told when the phone-call account has been read again: the error code (0 on success) and the
 * account state. An implementation may take any one of the three names.
 */
public interface PstnAccountRefreshListener {

    default void onResult(int errCode, PstnAccountResult result) {
        onRefresh(errCode, result);
    }

    default void onRefresh(int errCode, PstnAccountResult result) {
        onRefreshResult(errCode, result);
    }

    default void onRefreshResult(int errCode, PstnAccountResult result) {
    }
}
