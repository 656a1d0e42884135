package unnamed;

/**
 * Told what happens in a bottom multi-select bar: the number of picked items changed, an item
 * was taken out of the bar, or the confirm button was pressed. The views call either name of a
 * pair; an implementation needs only the one it cares about.
 */
public interface MultiSelectCallback<T> {

    default void onConfirm() {
        onConfirmClick();
    }

    default void onConfirmClick() {
    }

    default void onCountChanged(int count) {
        onSelectCountChanged(count);
    }

    default void onSelectedCountChanged(int count) {
        onSelectCountChanged(count);
    }

    default void onSelectCountChanged(int count) {
        onSelectionCountChanged(count);
    }

    default void onSelectionCountChanged(int count) {
    }

    /** An item in the bar was tapped, which takes it out of the selection. */
    default void onItemSelected(T item) {
        onItemUnselected(item);
    }

    default void onItemUnselected(T item) {
        if (item instanceof SelectableItem) {
            onItemRemoved((SelectableItem) item);
        }
    }

    default void onItemRemoved(SelectableItem item) {
        onItemDeselected(item);
    }

    default void onItemDeselected(SelectableItem item) {
    }
}
