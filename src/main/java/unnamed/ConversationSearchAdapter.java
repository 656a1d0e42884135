package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.views.ConversationListBaseItemView;

import java.util.ArrayList;
import java.util.List;

/** Rows of the conversation list of one folder (folderId null: the top-level list): name, last message, pinned. */
public class ConversationSearchAdapter extends BaseAdapter {

    protected final Activity activity;
    protected final ConversationID folderId;
    private final List<ConversationItem> conversations = new ArrayList<ConversationItem>();

    public ConversationSearchAdapter(Activity activity, ConversationID folderId) {
        this.activity = activity;
        this.folderId = folderId;
    }

    public void setConversations(List<ConversationItem> list) {
        conversations.clear();
        if (list != null) {
            conversations.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setItems(List<ConversationItem> list) { setConversations(list); }

    /** The conversations listed, as a copy. */
    public List<ConversationItem> getList() {
        return new ArrayList<ConversationItem>(conversations);
    }

    /** Loads the rows from the conversation cache. */
    public void loadData() {
        setConversations(ConversationManager.getInstance().getConversationList());
    }

    public void refreshAll() {
        loadData();
    }

    /**
     * Position of the first unread row after start, wrapping to the top; 0 when there is none or
     * hasUnread is false.
     */
    public int findFirstUnreadPosition(int start, boolean hasUnread) {
        int count = conversations.size();
        if (!hasUnread || count == 0) {
            return 0;
        }
        for (int i = 1; i <= count; i++) {
            int pos = ((start + i) % count + count) % count;
            if (conversations.get(pos).hasUnread()) {
                return pos;
            }
        }
        return 0;
    }

    /** Position to show when the list end is reached: the first unread row from the top. */
    public int computeFooterOffset(boolean hasUnread) {
        return findFirstUnreadPosition(-1, hasUnread);
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < conversations.size() ? conversations.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        ConversationItem item = (ConversationItem) getItem(position);
        return item == null ? -1L : item.getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConversationListBaseItemView view = convertView instanceof ConversationListBaseItemView
                ? (ConversationListBaseItemView) convertView : new ConversationListBaseItemView(activity);
        ConversationItem item = conversations.get(position);
        view.setMainText(item.getName(), 0, null, 0);
        view.setSubText(item.getSummary());
        view.setUnreadNumber(item.hasUnread() ? 1 : 0);
        view.setStickied(item.isStickied());
        return view;
    }
}
