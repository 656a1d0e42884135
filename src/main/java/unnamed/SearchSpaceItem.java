package unnamed;

/** A disk space found by the enterprise-disk search. */
public class SearchSpaceItem extends SearchResultItem {
    public QyDiskProto.QyDiskSpaceInfo spaceInfo;

    public SearchSpaceItem(String name) {
        super(name);
    }
}
