package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.views.CommonListItemView;
import com.tencent.wework.msg.api.ConversationID;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The member list of a conversation: one row per member, in the order given, with the index
 * letter of each row taken from the member's sort key.
 */
public class GroupMemberListAdapter extends BaseAdapter {

    /** Decides which members the list leaves out. */
    public interface ItemFilter {
        boolean isFiltered(IContactItem item);
    }

    /** Set by the screen; setData leaves out the members it filters. */
    public ItemFilter itemFilter;

    protected final Context mContext;
    protected final List<IContactItem> mItems = new ArrayList<>();
    protected ConversationID mConversationId;

    public GroupMemberListAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<IContactItem> items, ConversationID conversationId) {
        mConversationId = conversationId;
        mItems.clear();
        if (items != null) {
            for (IContactItem item : items) {
                if (item != null && (itemFilter == null || !itemFilter.isFiltered(item))) {
                    mItems.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    public List<IContactItem> getItems() {
        return new ArrayList<>(mItems);
    }

    public List<IContactItem> getItemList() { return getItems(); }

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
        return position;
    }

    /** The index letter of the member: the first letter of its sort key, "#" for anything else. */
    public static String letterOf(IContactItem item) {
        String key = item == null ? null : item.getSortKey();
        if (TextUtils.isEmpty(key) || !Character.isLetter(key.charAt(0))) {
            return "#";
        }
        return key.substring(0, 1).toUpperCase(Locale.ROOT);
    }

    /** The first row of the letter, -1 when no member has it. */
    public int getLetterPosition(String letter) {
        for (int i = 0; i < mItems.size(); i++) {
            if (TextUtils.equals(letterOf(mItems.get(i)), letter)) {
                return i;
            }
        }
        return -1;
    }

    public int getPositionForLetter(String letter) { return getLetterPosition(letter); }

    /** The index is shown while there are members to jump among. */
    public boolean isIndexVisible() {
        return !mItems.isEmpty();
    }

    public boolean isIndexEnabled() { return isIndexVisible(); }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonListItemView view = convertView instanceof CommonListItemView
                ? (CommonListItemView) convertView : new CommonListItemView(mContext);
        bindView(view, (IContactItem) getItem(position));
        return view;
    }

    /** Shows the member's name, its hint and its head in the row. */
    protected void bindView(CommonListItemView view, IContactItem item) {
        if (item == null) {
            return;
        }
        view.setMainInfo(item.getDisplayName());
        view.setDetailInfo(item.getDisplayHint(false));
        view.setContactImage(item.getAvatarUrl(), item.getIconRes());
    }
}
