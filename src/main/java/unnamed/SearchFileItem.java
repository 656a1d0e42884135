package unnamed;

/** A file found by the enterprise-disk search. */
public class SearchFileItem extends SearchResultItem {
    public QyDiskProto.QyDiskFileInfo fileInfo;

    public SearchFileItem(String name) {
        super(name);
    }
}
