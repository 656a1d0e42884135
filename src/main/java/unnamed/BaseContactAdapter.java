package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.views.CommonListAddItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of a contact search or add screen: one CommonListAddItemView per row, bound through the
 * hooks (header, name, sub description, right button, background) that subclasses change.
 */
public class BaseContactAdapter extends BaseAdapter implements CommonSelectAdapter {

    /** Hears the operations on a row (its right button): position, operation type and the row. */
    public interface OnItemOperateListener {
        void onItemOperate(int position, int type, IContactItem item);
    }

    protected Context mContext;
    protected List<ContactItem> mDataList = new ArrayList<>();
    protected OnItemOperateListener mOnItemOperateListener;

    /** For subclasses that keep their own rows and views. */
    protected BaseContactAdapter() {
    }

    public BaseContactAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<ContactItem> items) {
        this.mDataList = items != null ? new ArrayList<>(items) : new ArrayList<ContactItem>();
        notifyDataSetChanged();
    }

    @Override
    public void setItems(List<ContactItem> items) {
        this.mDataList = items != null ? new ArrayList<>(items) : new ArrayList<ContactItem>();
    }

    /** The rows shown, as last set. */
    public List<ContactItem> getData() {
        return this.mDataList;
    }

    public void setOnItemOperateListener(OnItemOperateListener listener) {
        this.mOnItemOperateListener = listener;
    }

    /** The rows, in list order. */
    public List<ContactItem> getItems() {
        List<ContactItem> items = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            items.add((ContactItem) getItem(i));
        }
        return items;
    }

    public IContactItem getContactItem(int position) {
        return (IContactItem) getItem(position);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < mDataList.size() ? mDataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        SearchItemHolder holder = view == null ? null : (SearchItemHolder) view.getTag();
        if (holder == null) {
            view = new CommonListAddItemView(mContext);
            holder = new SearchItemHolder(view);
            view.setTag(holder);
        }
        IContactItem item = getContactItem(position);
        if (item != null) {
            holder.reset();
            clearHeaderTitle(item, position, holder);
            if (holder.photoView != null) {
                holder.photoView.setContact(item.getAvatarUrl(), item.getIconRes());
            }
            bindDisplayName(item, holder);
            bindSubDesc(item, holder);
            bindRightButton(item, position, holder);
            setItemBackground(item, holder);
        }
        return view;
    }

    /** The header above the row: the upper-case first letter of its sort key, '#' when not A-Z. */
    public String getHeaderTitle(IContactItem item, SearchItemHolder holder) {
        String key = StringUtil.nullToEmpty(item.getSortKey()).trim();
        if (key.isEmpty()) {
            return null;
        }
        char c = Character.toUpperCase(key.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    /**
     * Shows the row's header only where it differs from the row above's (so each header stands
     * once), and returns what is shown.
     */
    public String clearHeaderTitle(IContactItem item, int position, SearchItemHolder holder) {
        String title = getHeaderTitle(item, holder);
        IContactItem pre = position > 0 ? getContactItem(position - 1) : null;
        if (title != null && pre != null && title.equals(getHeaderTitle(pre, holder))) {
            title = null;
        }
        holder.setHeaderTitleTv(title);
        return title;
    }

    public CharSequence bindDisplayName(IContactItem item, SearchItemHolder holder) {
        CharSequence name = item.getDisplayName();
        if (holder.nameView != null) {
            holder.nameView.setText(name, "", false);
        }
        return name;
    }

    public String bindSubDesc(IContactItem item, SearchItemHolder holder) {
        String desc = item.getSubtitle();
        holder.setLeftSubDescTv(desc);
        if (holder.subDescView != null) {
            holder.subDescView.setVisibility(StringUtil.isEmpty(desc) ? View.GONE : View.VISIBLE);
        }
        return desc;
    }

    /** The button at the row's end; a plain list has none. */
    public void bindRightButton(IContactItem item, int position, SearchItemHolder holder) {
        holder.setRightText(null);
    }

    public void setItemBackground(IContactItem item, SearchItemHolder holder) {
        holder.itemView.setBackgroundResource(2131231828);
    }

    /** The phone's address book, by phone number, for rows of phone contacts. */
    private java.util.Map<String, ? extends ContactEntity> phoneContactMap;
    /** The kind of friends the list shows (the contact service's contact type). */
    private int friendType;
    private boolean searchMode;

    public void setPhoneContactMap(java.util.Map<String, ? extends ContactEntity> phoneContactMap) {
        this.phoneContactMap = phoneContactMap;
    }

    public java.util.Map<String, ? extends ContactEntity> getPhoneContactMap() {
        return phoneContactMap;
    }

    public void setFriendType(int friendType) {
        this.friendType = friendType;
    }

    public int getFriendType() {
        return friendType;
    }

    /** Whether the rows are search results. */
    public void updateSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
    }

    public boolean isSearchMode() {
        return searchMode;
    }
}
