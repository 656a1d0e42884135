/*
 * Lists the user's other corps in a RecyclerView, one row per ListItemData, showing each corp's
 * name with its unread count and, for view type 1, its unread lines underneath. bindData replaces
 * the list, getItemViewType reads each item's mViewType, and onCreateViewHolder builds the same
 * two-text layout for every type, so the types differ only in what onBindViewHolder shows. A tap
 * on a row reports its position, type, views and data to the listener.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.OtherCorpMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's other corps as the multi-corp screen lists them: each corp's name and unread count,
 * and (view type 1) the lines of its unread messages; a tap is told to the listener.
 */
public class MultiCorpListAdapter extends RecyclerView.Adapter<MultiCorpListAdapter.Holder> {

    /** One corp of the list. */
    public static class ListItemData {
        public String mTitle = "";
        public EnterpriseEntity entity;
        public OtherCorpMsg.CoprMsgInfo corpMsgInfo;
        public List<String> mContentList = new ArrayList<String>();
        public int unreadCount;
        public boolean hasUnread;
        public long lastSendTime;
        /** 1: shown with its unread lines; 0: the name and count only. */
        public int mViewType;
    }

    public interface ItemClickListener {
        void onItemClick(int position, int viewType, View clickView, View itemView, ListItemData data);
    }

    private final Context context;
    private final List<ListItemData> items = new ArrayList<ListItemData>();
    private ItemClickListener listener;

    public MultiCorpListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not shown until bindData is called again; a null list clears the rows.
     */
    public void bindData(List<ListItemData> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).mViewType;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        // Both view types share this padded, full-width vertical layout, with the title above the
        // lines.
        int padding = ResourceUtil.dip2px(16f);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(context);
        TextView content = new TextView(context);
        row.addView(title);
        row.addView(content);
        return new Holder(row, title, content);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final ListItemData data = items.get(position);
        // The count is added only when it is above zero: a corp titled "Sales" with 3 unread shows
        // "Sales (3)", and with 0 unread shows "Sales".
        holder.title.setText(data.unreadCount > 0 ? data.mTitle + " (" + data.unreadCount + ")" : data.mTitle);
        // The lines show only on a type 1 row with at least one line; otherwise the text view is
        // hidden and its text cleared, so a recycled holder does not keep another corp's lines.
        boolean showLines = data.mViewType == 1 && data.mContentList != null && !data.mContentList.isEmpty();
        holder.content.setVisibility(showLines ? View.VISIBLE : View.GONE);
        holder.content.setText(showLines ? TextUtils.join("\n", data.mContentList) : "");
        // The listener field is read at click time, so a listener set after binding is still used;
        // getAdapterPosition is also taken at click time and is -1 for a row that is being
        // removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition(), data.mViewType, view, holder.itemView, data);
                }
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;

        Holder(View row, TextView title, TextView content) {
            super(row);
            this.title = title;
            this.content = content;
        }
    }
}
