package unnamed;

import android.app.Activity;

import com.tencent.wework.contact.api.IContactItem;

/**
 * Hears the strip of picked contacts (ContactSelectView) and the external contact search. The two
 * strips report under different names, which lead to one another here: implementers override the
 * name they know.
 */
public interface ContactMultiSelectCallback extends SelectResultCallback {

    /** The picks come through the methods below; a plain result hand-over carries nothing more. */
    @Override
    default void onCallback(Activity activity, Object... results) {
    }

    default void onConfirmClick() {
        onConfirm();
    }

    /** The confirm button was pressed. */
    default void onConfirm() {
    }

    default void onSelectedCountChanged(int count) {
        onSelectCountChanged(count);
    }

    default void onSelectCountChanged(int count) {
        onCountChanged(count);
    }

    default void onCountChanged(int count) {
    }

    default void onItemUnselected(IContactItem item) {
        onSelectedItemClick(item);
    }

    default void onSelectedItemClick(IContactItem item) {
        onItemRemoved(item);
    }

    /** item was taken off the strip by the user. */
    default void onItemRemoved(IContactItem item) {
    }

    /** Whether item is left out of search results. */
    /** The "select all" entry of the selection was tapped. */
    default void onSelectAllClick() {
    }

    default boolean isExcluded(IContactItem item) {
        return false;
    }

    /** Takes a click on a search result; false leaves it to the search page. */
    default boolean handleItemClick(Activity activity, IContactItem item) {
        return false;
    }
}
