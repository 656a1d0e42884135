package unnamed;

/**
 * A list request that succeeded, with the data it returned.
 */
public class ListSuccess<DATA> extends ListResult<DATA> {

    private final DATA data;

    public ListSuccess(DATA data, boolean loadMore) {
        super(loadMore);
        this.data = data;
    }

    public DATA getData() {
        return data;
    }
}
