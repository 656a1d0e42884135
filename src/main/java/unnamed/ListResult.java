package unnamed;

/**
 * What a list screen's view model posts for one request: a ListSuccess with the data or a
 * ListError with the error; loadMore tells a load-more result from a refresh result.
 */
public abstract class ListResult<DATA> {

    private final boolean loadMore;

    protected ListResult(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public boolean isLoadMore() {
        return loadMore;
    }
}
