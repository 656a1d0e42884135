package unnamed;

import java.util.List;

/**
 * Receives the page that a ContactChooseCallback loads: its parent item, the items, the items that
 * go with them, whether more follow, whether all may be selected, and the index titles.
 */
public abstract class ChooseDataCallback<T> extends ChooseHolder<T> {

    public void onDataLoaded(int type, T parentItem, List<T> items, List<T> associateItems, boolean hasMore,
            boolean allSelectable, List<String> indexTitles) {
        onResult(type, parentItem, items, associateItems, hasMore, allSelectable, indexTitles);
    }
}
