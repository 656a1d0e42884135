package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.model.pb.WwConversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the saved groups (GroupSavedListActivity): the group conversations the user saved, each
 * as a contact item of a conversation, with the conversation's local id as its row id.
 */
public class SavedGroupAdapter extends BaseAdapter {

    private final Context context;
    private final List<IContactItem> items = new ArrayList<IContactItem>();
    private final List<ConversationItem> conversations = new ArrayList<ConversationItem>();

    public SavedGroupAdapter(Context context) {
        this.context = context;
    }

    /** Reads the saved groups again from the conversation list. */
    public void refresh() {
        items.clear();
        conversations.clear();
        for (ConversationItem item : ConversationManager.getInstance().getConversationList()) {
            WwConversation.Conversation info = item.getInfo();
            if (item.isGroup() && info != null && info.extras != null && info.extras.isCollected) {
                conversations.add(item);
                items.add(IContact.get().initContactItem(3, item, false));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public IContactItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return conversations.get(position).getLocalId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(getItem(position).getDisplayName());
        return view;
    }
}
