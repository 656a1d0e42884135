package unnamed;

/**
 * One row of the enterprise-disk search results: a space, a folder or a file, shown by its name.
 * The first row of each kind is marked, so the list can head the group.
 */
public class SearchResultItem {
    public final String name;
    public boolean isFirstItem;

    public SearchResultItem(String name) {
        this.name = name != null ? name : "";
    }
}
