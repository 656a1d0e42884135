/*
 * Feeds a RecyclerView one vertical card per colleague, each card holding two TextViews: the first
 * shows serviceRoomCount and the second roomMemTotality. bindData swaps in the backing list,
 * onCreateViewHolder builds the card with its two children in a fixed order, and onBindViewHolder
 * fills them by child index.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.WwCrmRoom;

import java.util.ArrayList;
import java.util.List;

/** The colleagues' customer group states, one card each: how many groups and group members each serves. */
public class GroupStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** One colleague's state. */
    public static class GroupStateItem {
        public final WwCrmRoom.ServiceRoomColleagueTrendItem item;

        public GroupStateItem(WwCrmRoom.ServiceRoomColleagueTrendItem item) {
            this.item = item;
        }
    }

    private final Context context;
    private List<GroupStateItem> items = new ArrayList<>();

    public GroupStateAdapter(Context context) {
        this.context = context;
    }

    public void bindData(List<GroupStateItem> items) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never dereference
        // null; a non-null list is kept as passed, not copied.
        this.items = items == null ? new ArrayList<GroupStateItem>() : items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        int padding = ResourceUtil.dip2px(12f);
        card.setPadding(padding, padding, padding, padding);
        card.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Child 0 later gets the group count and child 1 the member count; adding or reordering
        // children here changes what each index shows in onBindViewHolder.
        card.addView(new TextView(context));
        card.addView(new TextView(context));
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the card
        // itself becomes the holder's itemView, which onBindViewHolder casts back to LinearLayout.
        return new RecyclerView.ViewHolder(card) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A GroupStateItem whose wrapped item is null leaves both texts empty instead of throwing.
        WwCrmRoom.ServiceRoomColleagueTrendItem item = items.get(position).item;
        LinearLayout card = (LinearLayout) holder.itemView;
        ((TextView) card.getChildAt(0)).setText(item == null ? "" : String.valueOf(item.serviceRoomCount));
        ((TextView) card.getChildAt(1)).setText(item == null ? "" : String.valueOf(item.roomMemTotality));
    }
}
