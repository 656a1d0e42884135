package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.contact.api.IWechatFriendItem;

import java.util.List;
import java.util.Map;

/**
 * The WeChat friends of an add-friend list or its search: each row the friend's avatar and name
 * (the name in the phone's address book when there is one), a letter header where a new letter
 * starts (not while searching), and an add button. A press of the add button is told to the item
 * action listener (action 1); subclasses may bind the button their own way.
 */
public class BaseSearchAdapter extends BaseListAdapter<IWechatFriendItem> {

    /** action 1: the add button was pressed; 2: the follow-up (confirm) button was pressed. */
    public interface ItemActionListener {
        void onItemAction(int position, int action, IWechatFriendItem item);
    }

    private List<IWechatFriendItem> items;
    private String[] indexTitles;
    private Map<String, ? extends ContactEntity> phoneContactMap;
    private ItemActionListener itemActionListener;
    private boolean searchMode;

    public BaseSearchAdapter(Context context) {
        super(context);
    }

    public void setData(List<IWechatFriendItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setIndexTitles(String[] indexTitles) {
        this.indexTitles = indexTitles;
    }

    public void setPhoneContactMap(Map<String, ? extends ContactEntity> phoneContactMap) {
        this.phoneContactMap = phoneContactMap;
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.itemActionListener = listener;
    }

    public ItemActionListener getItemActionListener() {
        return itemActionListener;
    }

    public void updateSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public IWechatFriendItem getFriendItem(int position) {
        return position < 0 || position >= getCount() ? null : items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getFriendItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The first row under the index letter; a letter without rows goes to the next one that has some. */
    public int getPositionForIndex(String letter) {
        int from = 0;
        if (indexTitles != null) {
            for (int i = 0; i < indexTitles.length; i++) {
                if (indexTitles[i].equalsIgnoreCase(letter)) {
                    from = i;
                    break;
                }
            }
        }
        for (int i = from; indexTitles != null && i < indexTitles.length; i++) {
            for (int position = 0; position < getCount(); position++) {
                if (indexTitles[i].equalsIgnoreCase(items.get(position).getSectionKey())) {
                    return position;
                }
            }
        }
        return 0;
    }

    @Override
    public View createView(int position, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(2131494458, null);
        view.setTag(new SearchItemHolder(view));
        return view;
    }

    @Override
    public void bindView(View view, int position, int viewType) {
        SearchItemHolder holder = (SearchItemHolder) view.getTag();
        holder.reset();
        IWechatFriendItem item = getFriendItem(position);
        if (item == null) {
            return;
        }
        IWechatFriendItem previous = getFriendItem(position - 1);
        boolean newLetter = previous == null || !StringUtil.isEqual(previous.getSectionKey(), item.getSectionKey());
        holder.setHeaderTitleTv(!searchMode && newLetter ? item.getSectionKey() : null);
        holder.photoView.setContact(item.getAvatarUrl());
        holder.contentView.setText(getName(item));
        bindFriendItem(item, position, holder);
    }

    private CharSequence getName(IWechatFriendItem item) {
        if (phoneContactMap != null && item.getMobile() != null) {
            ContactEntity entry = phoneContactMap.get(item.getMobile());
            if (entry != null && !StringUtil.isEmpty(entry.displayName)) {
                return entry.displayName;
            }
        }
        return FriendAddWxEngine.getInstance().getDisplayName(item, null);
    }

    /** The row's add button: "added" once the friend was invited, else it tells action 1. */
    public void bindFriendItem(final IWechatFriendItem item, final int position, SearchItemHolder holder) {
        if (FriendAddWxEngine.getInstance().isWechatFriendInvited(item.getExtraContactKey())) {
            holder.setRightText(ResourceUtil.getString(2131827410));
            holder.setRightAddedMode();
            holder.rightTextView.setOnClickListener(null);
            return;
        }
        holder.setRightText(ResourceUtil.getString(2131827407));
        holder.setRightAddApplyMode();
        holder.rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemActionListener != null) {
                    itemActionListener.onItemAction(position, 1, item);
                }
            }
        });
    }
}
