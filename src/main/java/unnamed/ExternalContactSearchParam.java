package unnamed;

import android.app.Activity;

import com.tencent.wework.contact.api.IContactItem;

/**
 * What the external contact search page is opened with: which results it leaves out and who
 * takes a picked result. Implementers override isItemFiltered and onItemSelected.
 */
public interface ExternalContactSearchParam extends ContactMultiSelectCallback {

    /** Whether item is left out of the results. */
    default boolean isItemFiltered(IContactItem item) {
        return false;
    }

    /** Takes a picked result; false leaves it to the search page. */
    default boolean onItemSelected(Activity activity, IContactItem item) {
        return false;
    }

    /** Further results the search page hands back. */
    default void onCallback(Activity activity, Object[] args) {
    }

    @Override
    default boolean isExcluded(IContactItem item) {
        return isItemFiltered(item);
    }

    @Override
    default boolean handleItemClick(Activity activity, IContactItem item) {
        return onItemSelected(activity, item);
    }
}
