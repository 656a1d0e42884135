package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.contact.views.CommonListItemView;
import com.tencent.wework.customerservice.model.CustomerManageDefine;

import java.util.ArrayList;
import java.util.List;

/**
 * The group sends of a list (GroupSendListCommonItem rows, type 2), followed by a "loading more"
 * row (AddItemViewModel) or a "no more" row (MoreItemViewModel). A tap on a row goes to the
 * listener with the row's view.
 */
public class GroupSendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_ADD = 3;
    public static final int TYPE_MORE = 4;
    /** The view id the list screens check a row tap against. */
    private static final int ROW_VIEW_ID = 2131298166;

    /** The "loading more" row at the end of a list not fully loaded. */
    public static class AddItemViewModel extends ListItem<Object> {
        public AddItemViewModel() {
            this.type = TYPE_ADD;
        }
    }

    /** The "no more" row at the end of a fully loaded list. */
    public static class MoreItemViewModel extends ListItem<Object> {
        public MoreItemViewModel() {
            this.type = TYPE_MORE;
        }
    }

    private final Context context;
    private List<ListItem> items = new ArrayList<>();
    private OnItemClickListener listener;

    public GroupSendListAdapter(Context context) {
        this.context = context;
    }

    public void bindData(List<ListItem> items) {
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
        row.setId(ROW_VIEW_ID);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ListItem item = items.get(position);
        CommonListItemView row = (CommonListItemView) holder.itemView;
        if (item instanceof CustomerManageDefine.GroupSendListCommonItem) {
            CustomerManageDefine.GroupSendListCommonItem send = (CustomerManageDefine.GroupSendListCommonItem) item;
            row.setMainInfo(send.getContent());
            row.setDetailInfo(send.getStatusText());
        } else if (item instanceof AddItemViewModel) {
            row.setMainInfo("\u2026");
            row.setDetailInfo("");
        } else {
            row.setMainInfo("");
            row.setDetailInfo("");
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition(), v, holder.itemView);
                }
            }
        });
        row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return listener != null && listener.onItemLongClick(holder.getAdapterPosition(), v, holder.itemView);
            }
        });
    }
}
