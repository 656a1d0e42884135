package unnamed;

import java.util.List;

/**
 * Receives a page of a choose list: its parent item, the items, the items that go with them,
 * whether more follow, whether all may be selected, and the index titles. The other names stand
 * for the same answer and hand it to onResult.
 */
public abstract class ChooseHolder<T> {

    public void onResult(int type, T parentItem, List<T> items, List<T> associateItems, boolean hasMore,
            boolean allSelectable, List<String> indexTitles) {
    }

    public void onChoose(int type, T parentItem, List<T> items, List<T> associateItems, boolean hasMore,
            boolean allSelectable, List<String> indexTitles) {
        onResult(type, parentItem, items, associateItems, hasMore, allSelectable, indexTitles);
    }

    public void onChosen(int type, T parentItem, List<T> items, List<T> associateItems, boolean hasMore,
            boolean allSelectable, List<String> indexTitles) {
        onResult(type, parentItem, items, associateItems, hasMore, allSelectable, indexTitles);
    }

    public void update(int type, T parentItem, List<T> items, List<T> associateItems, boolean hasMore,
            boolean allSelectable, List<String> indexTitles) {
        onResult(type, parentItem, items, associateItems, hasMore, allSelectable, indexTitles);
    }

    public void onLoaded(int type, T parentItem, List<T> items, List<T> associateItems, boolean hasMore,
            boolean allSelectable, List<String> indexTitles) {
        onResult(type, parentItem, items, associateItems, hasMore, allSelectable, indexTitles);
    }
}
