/*
 * Turns a list of group members into rows of ConversationMemberRevocationListItemView. setData
 * looks up each member's cached conversation user and wraps it in a RevocationMemberItem.
 * createView gives every new row the listener, and bindView then gives the row its position and
 * item.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.msg.controller.ConversationMemberRevocationListItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The members whose invitation can be revoked, one row each; a row's revoke button goes to the
 * listener.
 */
public class RevocationListAdapter extends BaseListAdapter<RevocationMemberItem> {

    private final List<RevocationMemberItem> items = new ArrayList<>();
    private final CommonCallbackListener<RevocationMemberItem> listener;

    public RevocationListAdapter(Context context, CommonCallbackListener<RevocationMemberItem> listener) {
        super(context);
        this.listener = listener;
    }

    /** The members, shown with their users as the conversation caches them. */
    public void setData(List<GroupMember> members) {
        // Clearing first makes each call replace the rows; a null list leaves the list empty.
        items.clear();
        if (members != null) {
            for (GroupMember member : members) {
                // RevocationMemberItem accepts a null user and then answers 0, null or an empty
                // title.
                items.add(new RevocationMemberItem(
                        ConversationManager.getInstance().getConversationUserById(member.getId())));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public RevocationMemberItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with a member across setData calls.
        return position;
    }

    @Override
    public View createView(int position, ViewGroup parent, int viewType) {
        ConversationMemberRevocationListItemView view = new ConversationMemberRevocationListItemView(mContext);
        view.setCallback(listener);
        return view;
    }

    @Override
    public void bindView(View view, int position, int viewType) {
        ConversationMemberRevocationListItemView itemView = (ConversationMemberRevocationListItemView) view;
        // A row view may be reused, so its position is set again on every bind.
        itemView.setPosition(position);
        itemView.setData(getItem(position));
    }
}
