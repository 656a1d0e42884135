/*
 * Shows welcome message rows in a RecyclerView. bindData takes the rows, and each is bound into a
 * CommonListItemView with the row's title as main text and the operator's display name as detail.
 * WelcomeMsgItem wraps either a WelcomMsgDataInfo or a GroupWelcomeMsgData. The group form also
 * fills welcomeInfo and the title. Taps and long presses are passed to the OnItemClickListener
 * with the row's position.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.contact.views.CommonListItemView;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCustomer;

import java.util.ArrayList;
import java.util.List;

/**
 * The welcome messages of customer group chats, one row each (title, and the member who last
 * changed it); a tap on a row goes to the listener.
 */
public class WelcomeMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Row type of a welcome message. */
    public static final int TYPE_WELCOME_MSG = 1;
    /** The view id the screens check a row tap against. */
    private static final int ROW_VIEW_ID = 2131298166;

    /** A welcome message row: the message (one of the two forms) and the member who set it. */
    public static class WelcomeMsgItem extends ListItem<Object> {
        public WwCustomer.WelcomMsgDataInfo welcomeInfo;
        public WwCustomer.GroupWelcomeMsgData groupData;
        public User operator;

        public WelcomeMsgItem(WwCustomer.WelcomMsgDataInfo welcomeInfo, User operator) {
            this.welcomeInfo = welcomeInfo;
            this.operator = operator;
            this.type = TYPE_WELCOME_MSG;
        }

        public WelcomeMsgItem(WwCustomer.GroupWelcomeMsgData groupData, User operator) {
            this.groupData = groupData;
            // The group form's inner data becomes welcomeInfo, so code that reads welcomeInfo
            // works for both forms. A null groupData leaves both null and the title unset.
            this.welcomeInfo = groupData == null ? null : groupData.data;
            this.operator = operator;
            this.type = TYPE_WELCOME_MSG;
            if (groupData != null) {
                this.title = StringUtil.asString(groupData.title);
            }
        }
    }

    /** Whether the welcome message was deleted. */
    public static boolean isDeleted(WwCustomer.WelcomMsgDataInfo info) {
        // Any nonzero isDelete counts as deleted, and a null info counts as not deleted.
        return info != null && info.isDelete != 0;
    }

    private final Context context;
    private List<ListItem> items = new ArrayList<>();
    private OnItemClickListener listener;

    public WelcomeMsgAdapter(Context context) {
        this.context = context;
    }

    public void bindData(List<ListItem> items) {
        // The caller's list is kept, not copied, so later changes to it show in getItemCount and
        // binding. Null becomes an empty list, so item lookups need no null check.
        this.items = items == null ? new ArrayList<ListItem>() : items;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonListItemView row = new CommonListItemView(context);
        // Every row gets the same ROW_VIEW_ID, so a listener can tell a row view by its id.
        row.setId(ROW_VIEW_ID);
        // ViewHolder is abstract in RecyclerView, so an empty anonymous subclass is used, and the
        // row is reached through itemView.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ListItem item = items.get(position);
        CommonListItemView row = (CommonListItemView) holder.itemView;
        // Both texts are set on every bind, blank when absent, so a recycled row never keeps the
        // previous row's title or operator.
        row.setMainInfo(item.title == null ? "" : item.title);
        if (item instanceof WelcomeMsgItem && ((WelcomeMsgItem) item).operator != null) {
            row.setDetailInfo(((WelcomeMsgItem) item).operator.getDisplayName());
        } else {
            row.setDetailInfo("");
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition is read at tap time, so the position stays right after
                    // rows move. RecyclerView gives NO_POSITION (-1) once the row is gone.
                    listener.onItemClick(holder.getAdapterPosition(), holder.itemView, v);
                }
            }
        });
        row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a listener the long press returns false and is not consumed.
                return listener != null && listener.onItemLongClick(holder.getAdapterPosition(), holder.itemView, v);
            }
        });
    }
}
