package unnamed;

/** A folder found by the enterprise-disk search. */
public class SearchFolderItem extends SearchResultItem {
    public QyDiskProto.QyDiskFileInfo fileInfo;

    public SearchFolderItem(String name) {
        super(name);
    }
}
