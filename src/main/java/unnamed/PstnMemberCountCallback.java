package unnamed;

/** Told the phone-call account's state once it has been read again, as a count of its members. */
public interface PstnMemberCountCallback extends PstnAccountRefreshListener {

    /** errorType is 0 on success; info is null when nothing was read. */
    void updateMemberCount(int errorType, PstnAccountResult info);

    @Override
    default void onRefreshResult(int errCode, PstnAccountResult result) {
        updateMemberCount(errCode, result);
    }
}
