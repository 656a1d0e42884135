package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies and judges the items of a choose list. Loading, selecting and finishing are each
 * caller's own; the other steps have plain defaults: no sub pages, no parent, no search results.
 */
public interface ChooseCallback<T extends ChooseItem> extends SelectResultCallback {

    /** The list hands its picks through onSelectReulst: as a screen's result callback it takes nothing more. */
    @Override
    default void onCallback(Activity activity, Object... results) {
    }

    /** True stops the selection change. */
    boolean onPreItemSelected(Activity activity, T item, boolean selected, List<T> selectedItems);

    /** True keeps the list open. */
    boolean onSelectReulst(Activity activity, boolean canceled, boolean confirmed, List<T> selectedItems);

    void loadDataList(T parentItem, List<T> dataList, List<T> selectedList, int startIndex,
            ChooseHolder<T> holder);

    default boolean isSubFragment(T item) {
        return false;
    }

    /** True when this callback answers through the holder itself. */
    default boolean handleAllItemSelected(Activity activity, T currentItem, List<T> dataList, List<T> selectedList,
            ChooseHolder<T> holder) {
        return false;
    }

    /** True when this callback answers through the holder itself. */
    default boolean handleItemSelected(Activity activity, T item, List<T> selectedList, ChooseHolder<T> holder) {
        return false;
    }

    default boolean canOpenSubFolderFirst(Activity activity, T item) {
        return false;
    }

    /** Answers with no parent, which is the top of the list. */
    default void getParentDataItem(T item, ChooseHolder<T> holder) {
        holder.onResult(0, null, null, null, false, false, null);
    }

    /** Answers with no results. */
    default void onSearchKeyChanged(T item, String searchKey, List<T> selectedList, ChooseHolder<T> holder) {
        holder.onResult(0, item, new ArrayList<T>(), null, false, false, null);
    }

    default String getCurrentPageTitle(T item, int selectedCount) {
        return item == null ? "" : item.getTitle();
    }

    default String getCurrentPageSubTitle(T item, int selectedCount) {
        return null;
    }

    default int getEmptyIconResId(T item, boolean searchMode, String searchKey) {
        return 0;
    }

    default String getEmptyTips(T item, boolean searchMode, String searchKey) {
        return null;
    }

    /** True takes over the click. */
    default boolean onInterruptItemClick(Activity activity, T item) {
        return false;
    }

    default boolean isItemSelected(T item, List<T> selectedList) {
        return selectedList != null && selectedList.contains(item);
    }

    default boolean isItemDisabled(Activity activity, T item, List<T> selectedList) {
        return item != null && item.isDisabled();
    }

    /** The folder the list opens in; null for the top. */
    default T getInitFolder() {
        return null;
    }

    default void onMultiSelectViewItemRemoved(T item) {
    }

    default void doSearchData(String searchKey) {
    }
}
