package unnamed;

/** Takes pictures of a list view's content. */
public class ListViewSnapshotHelperImpl implements ListViewSnapshotHelper {
}
