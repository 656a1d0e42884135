package unnamed;

/**
 * Takes pictures of a list view's content (see IMsg.new_ListViewSnapshotHelper).
 */
public interface ListViewSnapshotHelper {
}
