/*
 * Shows a conversation's members as tiles followed by an add tile and a remove tile, and reports
 * taps to the inherited mListener. updateMembers sets the conversation and the member list.
 * getView then gets each member's name from ConversationManager and gives each tile its role by
 * comparing its position with the member count.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.msg.api.ConversationID;

import java.util.ArrayList;
import java.util.List;

/**
 * The member grid of a group setting screen: one tile per member with its name, then an add tile
 * ("+") and a remove tile ("-").
 */
public class GroupMemberGridAdapter extends SettingGridAdapter {

    private final Context mContext;
    private final List<WwConversation.ConvMember> mMembers = new ArrayList<>();
    /**
     * When null, names are looked up against ConversationManager's current conversation instead.
     */
    private ConversationID mConversationId;

    public GroupMemberGridAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies the members; a null list leaves only the add and remove tiles.
     */
    public void updateMembers(ConversationID conversationId, List<WwConversation.ConvMember> members) {
        mConversationId = conversationId;
        mMembers.clear();
        if (members != null) {
            mMembers.addAll(members);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Two extra positions hold the add and remove tiles. With 3 members the count is 5:
        // positions 0 to 2 are members, 3 is add and 4 is remove.
        return mMembers.size() + 2;
    }

    @Override
    public Object getItem(int position) {
        // The add and remove tiles have no item, so getItemId gives them 0.
        return position < mMembers.size() ? mMembers.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        WwConversation.ConvMember member = (WwConversation.ConvMember) getItem(position);
        return member == null ? 0L : member.userRemoteId;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        // Captured together with position for the click listener. The listener is set again on
        // every call, so a recycled view reports its current position.
        final long dataId = getItemId(position);
        if (position < mMembers.size()) {
            view.setText(mConversationId != null
                    ? ConversationManager.getInstance().getUserName(dataId, mConversationId, false)
                    : ConversationManager.getInstance().getUserName(dataId, ConversationManager.getInstance().getConversationId()));
        } else {
            view.setText(position == mMembers.size() ? "+" : "-");
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is set; the add and remove tiles pass a
                // dataId of 0.
                if (mListener == null) {
                    return;
                }
                if (position < mMembers.size()) {
                    mListener.onItemClick(v, position, dataId);
                } else if (position == mMembers.size()) {
                    mListener.onAddItemClick(v, position, dataId);
                } else {
                    mListener.onDeleteItemClick(v, position, dataId);
                }
            }
        });
        return view;
    }
}
