package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The bar at the bottom of a select screen that shows the picked items in a row, with a confirm
 * button. The two bars name some operations differently; each pair below hands on from one name
 * to the other, and a bar implements the one it has.
 */
public interface MultiSelectView<T> {

    boolean addItems(List<T> items);

    void removeItems(List<T> items);

    boolean containsItem(T item);

    List<T> getSelectedList();

    void setConfirmBtnAlwaysEnable(boolean alwaysEnable);

    void setConfirmBtnText(int textRes, int countTextRes);

    void setMaxCountLimit(int maxCount);

    void setMultiSelectCallback(MultiSelectCallback callback);

    void setOnInterruptItemClickListener(InterruptClickListener listener);

    void setVisibility(int visibility);

    /** Adds one picked item to the bar. */
    default void addItem(T item, boolean animate) {
        addItems(Collections.singletonList(item));
    }

    /** Takes one item out of the bar. */
    default void removeItem(SelectableItem item) {
        removeSelectableItem(item);
    }

    default void removeSelectableItem(SelectableItem item) {
    }

    default boolean isSelected(SelectableItem item) {
        return isItemSelected(item);
    }

    default boolean isItemSelected(SelectableItem item) {
        return false;
    }

    default void setItemChecked(SelectableItem item, boolean checked) {
        setItemSelected(item, checked);
    }

    default void setItemSelected(SelectableItem item, boolean checked) {
    }

    /** Whether the "select all" box of the bar is ticked. */
    default boolean isSelectAll() {
        return isCheckBoxSelected();
    }

    default boolean isCheckBoxSelected() {
        return isChecked();
    }

    default boolean isChecked() {
        return false;
    }

    /** Where item goes in the bar's row, given the list it comes from; -1 for the end. */
    default int findInsertIndex(int currentPos, List<T> list, T item) {
        return findPosition(currentPos, list, item);
    }

    default int findPosition(int currentPos, List<T> list, T item) {
        return findItemIndex(currentPos, list, item);
    }

    default int findItemIndex(int currentPos, List<T> list, T item) {
        return -1;
    }
}
