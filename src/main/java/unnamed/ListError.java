package unnamed;

/**
 * A list request that failed, with the error code and message the repository reported.
 */
public class ListError<DATA> extends ListResult<DATA> {

    private final int errorCode;
    private final Object errorMsg;

    public ListError(int errorCode, Object errorMsg, boolean loadMore) {
        super(loadMore);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Object getErrorMsg() {
        return errorMsg;
    }
}
