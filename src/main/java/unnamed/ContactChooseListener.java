/*
 * Splits contact list loading into two layers: implementers write only the ContactListCallback
 * form of loadDataList, and the ChooseDataCallback form wraps its callback into one, so each page
 * result passes through unchanged.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

/**
 * A contact choose list's callback whose pages are loaded through a ContactListCallback. Selecting
 * an item is allowed unless the listener says otherwise.
 */
public interface ContactChooseListener<T extends ChooseItem> extends ContactChooseCallback<T> {

    void loadDataList(T parentItem, List<T> dataList, List<T> selectedList, int startIndex,
            ContactListCallback<T> callback);

    @Override
    default void loadDataList(T parentItem, List<T> dataList, List<T> selectedList, int startIndex,
            final ChooseDataCallback<T> callback) {
        // Each result is relayed with all seven values as they came. A null callback drops the
        // result instead of failing.
        loadDataList(parentItem, dataList, selectedList, startIndex, new ContactListCallback<T>() {
            @Override
            public void onResult(int type, T parent, List<T> items, List<T> associateItems, boolean hasMore,
                    boolean allSelectable, List<String> indexTitles) {
                if (callback != null) {
                    callback.onResult(type, parent, items, associateItems, hasMore, allSelectable, indexTitles);
                }
            }
        });
    }

    @Override
    default boolean onPreItemSelected(Activity activity, T item, boolean selected, List<T> selectedItems) {
        // Implementations that don't override this answer false for every item, whatever the
        // selection state.
        return false;
    }
}
