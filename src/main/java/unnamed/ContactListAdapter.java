package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.views.CommonListItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The contact list of the select screens: one CommonListItemView per ContactItem, with its check
 * mark (ContactItem.checked), an A-Z header where the index letter changes, and selection by item
 * type. Subclasses change rows through the hooks (isItemEnabled, getItemIconRes,
 * shouldShowHeader, shouldShowDivider) or make their own views (createItemView, bindItemView).
 */
public class ContactListAdapter extends BaseContactAdapter {

    protected Context mContext;
    protected List<ContactItem> mItems = new ArrayList<>();
    protected boolean mSearchMode;
    private boolean showWatermark;
    private int sortType;
    private int contactType;
    private CommonSelectFragment selectionCallback;
    private CommonSelectFragment itemCallback;
    private final Map<View, Integer> viewTypes = new WeakHashMap<>();
    private HeaderClickListener headerClickListener;

    public ContactListAdapter(Context context) {
        this.mContext = context;
    }

    /** Replaces the rows; searchMode tells that they are search results. */
    public void setContacts(List<ContactItem> items, boolean searchMode) {
        this.mSearchMode = searchMode;
        this.mItems = items != null ? new ArrayList<>(items) : new ArrayList<ContactItem>();
        if (itemCallback != null) {
            itemCallback.refreshView();
        }
    }

    @Override
    public void setItems(List<ContactItem> items) {
        setContacts(items, mSearchMode);
    }

    public void setData(List<ContactItem> items) {
        setContacts(items, mSearchMode);
    }

    public List<ContactItem> getAllItems() {
        return new ArrayList<>(mItems);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        ContactItem item = (ContactItem) getItem(position);
        return item != null ? item.getItemId() : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactItem item = (ContactItem) getItem(position);
        int mode = item != null ? item.getViewType() : 0;
        View view = convertView;
        Integer type = view != null ? viewTypes.get(view) : null;
        if (view == null || type == null || type != mode) {
            view = createItemView(position, parent, mode);
            viewTypes.put(view, mode);
        }
        bindItemView(view, position, mode);
        return view;
    }

    /** Makes the view of a row; mode is the row's view type. */
    public View createItemView(int pos, ViewGroup parent, int mode) {
        return new CommonListItemView(mContext);
    }

    /** Shows the row's contact in the view made by createItemView. */
    public void bindItemView(View convertView, int pos, int mode) {
        ContactItem item = (ContactItem) getItem(pos);
        if (item == null || !(convertView instanceof CommonListItemView)) {
            return;
        }
        bindHeaderClick(convertView, pos, item);
        CommonListItemView view = (CommonListItemView) convertView;
        ContactItem pre = pos > 0 ? (ContactItem) getItem(pos - 1) : null;
        view.setHeaderText(shouldShowHeader() && !mSearchMode ? headerOf(item, pre) : null);
        if (item.getSearchType() != 0) {
            // A search's match: what it matched in, and the match below it (a chat's message, say).
            view.setMainInfo(item.getSearchTitle(null, true));
            view.setDetailInfo(item.getSearchSubtitle(null));
        } else {
            view.setMainInfo(item.getTitle() != null ? item.getTitle() : item.getDisplayName());
            view.setDetailInfo(item.getUser() != null ? item.getJob() : null);
        }
        view.setContactImage(item.getHeadUrl(), item.getDefaultIconRes());
        boolean enabled = isItemEnabled(item);
        view.setItemCheckEnable(enabled);
        view.setItemChecked(item.checked);
        view.setEnabled(enabled);
        int icon = getItemIconRes(item);
        view.setCheckStateVisible(icon > 0, true);
        view.setIndicatorImage(icon > 0, icon);
        view.setTopDividerVisible(shouldShowDivider(item, pre));
        if (showWatermark) {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /** Whether the row can be picked; by default isItemSelectable. */
    public boolean isItemEnabled(ContactItem contactItem) {
        return isItemSelectable(contactItem);
    }

    public boolean isItemSelectable(ContactItem contactItem) {
        return contactItem != null && contactItem.getType() != ContactItemHelper.TYPE_ENTRY;
    }

    /** The indicator icon at the row's end; 0 for none. */
    public int getItemIconRes(ContactItem contactItem) {
        return getItemLayoutRes(contactItem);
    }

    public int getItemLayoutRes(ContactItem contactItem) {
        return getItemLayoutId(contactItem);
    }

    public int getItemLayoutId(ContactItem contactItem) {
        return 0;
    }

    /** Whether rows show the A-Z letter above the first row of each letter. */
    public boolean shouldShowHeader() {
        return hasHeader();
    }

    public boolean hasHeader() {
        return true;
    }

    public boolean shouldShowDivider(ContactItem current, ContactItem pre) {
        return pre != null;
    }

    public List<ContactItem> getSelectedItems() {
        List<ContactItem> out = new ArrayList<>();
        for (ContactItem item : mItems) {
            if (item != null && item.checked && isItemEnabled(item)) {
                out.add(item);
            }
        }
        return out;
    }

    public List<ContactItem> getNotSelectedItems() {
        List<ContactItem> out = new ArrayList<>();
        for (ContactItem item : mItems) {
            if (item != null && !item.checked && isItemEnabled(item)) {
                out.add(item);
            }
        }
        return out;
    }

    /** Whether every pickable row of the types (ContactItem.mType) is picked. */
    public boolean isAllSelected(Set<Integer> types) {
        boolean any = false;
        for (ContactItem item : mItems) {
            if (matches(item, types)) {
                if (!item.checked) {
                    return false;
                }
                any = true;
            }
        }
        return any;
    }

    /**
     * Picks (or drops) every pickable row of the types and tells the listener which rows changed.
     * False when no row of the types can be picked.
     */
    public boolean selectByTypes(Set<Integer> types, boolean select, CommonSelectFragment.SelectListener listener) {
        boolean any = false;
        List<ContactItem> changed = new ArrayList<>();
        for (ContactItem item : mItems) {
            if (matches(item, types)) {
                any = true;
                if (item.checked != select) {
                    item.checked = select;
                    changed.add(item);
                }
            }
        }
        if (!changed.isEmpty()) {
            if (listener != null) {
                listener.onItemsUpdated(changed, select);
            }
            notifyDataSetChanged();
            if (selectionCallback != null) {
                selectionCallback.updateSelectedButton();
            }
        }
        return any;
    }

    /** Whether picking the users on top of the picked rows passes the most the scene allows. */
    public boolean conflictsWith(int selectSense, long[] userIds) {
        return userIds != null && getSelectedItems().size() + userIds.length > getMaxSelectCount(selectSense, false);
    }

    public boolean hasConflict(int selectSense, long[] userIds) { return conflictsWith(selectSense, userIds); }

    public boolean applySelection(Set types, boolean select, CommonSelectFragment.SelectListener listener) {
        @SuppressWarnings("unchecked")
        Set<Integer> t = (Set<Integer>) types;
        return selectByTypes(t, select, listener);
    }

    /** Rows drawn see-through, so the list's watermark shows behind them. */
    public void setShowWatermark(boolean showWatermark) {
        this.showWatermark = showWatermark;
    }

    /** The page told when the selection changes here. */
    public void setSelectionCallback(CommonSelectFragment callback) {
        this.selectionCallback = callback;
    }

    /** The page told when the rows change. */
    public void setItemCallback(CommonSelectFragment callback) {
        this.itemCallback = callback;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getContactType() {
        return contactType;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    /** The listener told of clicks on section header rows (rows with a negative item id). */
    public void setHeaderClickListener(HeaderClickListener listener) {
        this.headerClickListener = listener;
    }

    private void bindHeaderClick(View view, final int pos, final ContactItem item) {
        if (headerClickListener == null) {
            return;
        }
        if (item.getItemId() < 0) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (headerClickListener != null) {
                        headerClickListener.onHeaderRightButtonClick(v, pos, item);
                    }
                }
            });
        } else {
            view.setOnClickListener(null);
            view.setClickable(false);
        }
    }

    private boolean matches(ContactItem item, Set<Integer> types) {
        return item != null && types != null && types.contains(item.mType) && isItemEnabled(item);
    }

    private static String headerOf(ContactItem item, ContactItem pre) {
        String letter = letterOf(item);
        if (letter.isEmpty() || (pre != null && letter.equals(letterOf(pre)))) {
            return null;
        }
        return letter;
    }

    private static String letterOf(ContactItem item) {
        String key = StringUtil.nullToEmpty(item.getSortKey()).trim();
        if (key.isEmpty()) {
            return "";
        }
        char c = Character.toUpperCase(key.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    /** The most rows a pick in the scene may take; see ContactItemHelper.getMaxSelectCount. */
    public static int getMaxSelectCount(int selectSense, boolean withFixed) {
        return ContactItemHelper.getMaxSelectCount(selectSense, withFixed);
    }
}
