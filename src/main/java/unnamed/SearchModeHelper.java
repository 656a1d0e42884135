package unnamed;

/**
 * Search mode of a picking page.
 */
public final class SearchModeHelper {

    /** Marks a page that switches into and out of search mode. */
    public interface OnSearchModeListener {
    }

    private SearchModeHelper() {
    }
}
