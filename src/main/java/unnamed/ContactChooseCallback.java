package unnamed;

import java.util.List;

/**
 * A choose list's callback that loads its pages through a ChooseDataCallback; the list's own
 * holder gets whatever that callback is handed.
 */
public interface ContactChooseCallback<T extends ChooseItem> extends ChooseCallback<T> {

    void loadDataList(T parentItem, List<T> dataList, List<T> selectedList, int startIndex,
            ChooseDataCallback<T> callback);

    @Override
    default void loadDataList(T parentItem, List<T> dataList, List<T> selectedList, int startIndex,
            final ChooseHolder<T> holder) {
        loadDataList(parentItem, dataList, selectedList, startIndex, new ChooseDataCallback<T>() {
            @Override
            public void onResult(int type, T parent, List<T> items, List<T> associateItems, boolean hasMore,
                    boolean allSelectable, List<String> indexTitles) {
                if (holder != null) {
                    holder.onResult(type, parent, items, associateItems, hasMore, allSelectable, indexTitles);
                }
            }
        });
    }
}
