package unnamed;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The strip of picked contacts at the bottom of a multi-select screen, with its confirm button
 * (CommonMultiContactSelectHListView, InviteMultiContactSelectHListView).
 */
public interface ContactSelectView {

    boolean addItems(List<? extends IContactItem> items);

    void removeItems(List<? extends IContactItem> items);

    void removeItem(IContactItem item);

    List<IContactItem> getSelectedList();

    void setMultiSelectCallback(ContactMultiSelectCallback callback);

    void setTopTitleInfo(CharSequence title, CharSequence subTitle);

    void setCheckBoxSelected(boolean selected);

    void setSelectSence(int scene);

    void setViewType(int type);

    void setMaxCountLimit(int max);

    void setMinCountLimit(int min);

    /** Text of the confirm button without and with the picked count. */
    void setConfirmBtnText(int textRes, int countTextRes);

    void setConfirmBtnAlwaysEnable(boolean enable);

    void setConfirmBtnBg(int resId);

    void setSelectButtonOk(String text);

    void setBottomWrapVisible(boolean visible);

    void setBottomNotifyTipVisible(boolean visible);

    /** The view's own visibility (View.setVisibility). */
    void setVisibility(int visibility);

    default boolean containsItem(IContactItem item) {
        return getSelectedList().contains(item);
    }

    /** Picks item; the flag is the caller's and does not change how the item is shown. */
    default void addItem(IContactItem item, boolean flag) {
        addItems(Collections.singletonList(item));
    }

    default void clearItems() {
        removeItems(new ArrayList<>(getSelectedList()));
    }

    default void clear() {
        clearItems();
    }

    default void clearSelection() {
        clearItems();
    }

    default void clearSelectedItems() {
        clearItems();
    }

    /** Picks the items (after those picked already). */
    default void addSelection(List<IContactItem> items) {
        addItems(items);
    }

    default void addSelectedItems(List<IContactItem> items) {
        addItems(items);
    }

    /**
     * Where item goes in selected: the place of an equal item it replaces, -2 when it may not be
     * picked, or -100 to append.
     */
    default int findReplaceIndex(int scene, ArrayList<ContactItem> selected, ContactItem item) {
        int i = findItemIndex(scene, selected, item);
        return i >= 0 || i == -2 ? i : -100;
    }

    /** The place of an item matching item in items, -2 when item may not be picked, -1 when none. */
    default int findItemIndex(int scene, List<? extends IContactItem> items, IContactItem item) {
        return items.indexOf(item);
    }

    /** Picks item (checked) or drops it. */
    default void selectItem(IContactItem item, boolean checked) {
        if (checked) {
            addItem(item, true);
        } else {
            removeItem(item);
        }
    }

    default boolean isCheckBoxSelected() {
        return false;
    }

    /** Whether no more items may be picked. */
    default boolean isLimitReached() {
        return false;
    }

    /** Whether every candidate is picked; the strip knows only the picked ones, so never. */
    default boolean isAllSelected() {
        return false;
    }

    /** The listener asked first when a picked item is tapped; true keeps the item picked. */
    void setOnInterruptItemClickListener(ContactInterruptClickListener listener);
}
