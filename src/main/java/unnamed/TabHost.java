package unnamed;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.contact.api.IContactItem;

import java.util.List;

/**
 * The main screen as host of the contact list shown in one of its tabs. The list there is not in
 * multi-select mode: a checked item goes to onContactItemChecked, and there is no selection of the
 * host's own to reset, finish or follow.
 */
public interface TabHost extends ContactHost {

    void onContactItemChecked(SuperFragment fragment, IContactItem item, boolean checked);

    List<IContactItem> getSelectedList();

    boolean isItemSelected(IContactItem item);

    @Override
    default void onFragmentItemChecked(SuperFragment fragment, IContactItem item, boolean checked) {
        onContactItemChecked(fragment, item, checked);
    }

    @Override
    default void resetSelection(boolean show) {
    }

    @Override
    default void onMultiSelectDone() {
    }

    @Override
    default void onStateChanged(int state) {
    }
}
