/*
 * Shows a list of StatusItem copied in by bindData, with each cell built in code as a vertical
 * LinearLayout holding a 32dp icon above centered text. A tap on a cell marks its item as the only
 * selected one, rebinds all rows so the selected state shows, and then reports the position, type,
 * tapped view and item. The selected flags are written on the StatusItem objects themselves, which
 * are the same objects the caller passed in.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The preset work statuses, each its icon over its text; one is selected at a time. A tap selects
 * the item and goes to the StatusActionListener.
 */
public class StatusAdapter extends RecyclerView.Adapter<ViewHolder> {

    /** One preset status. */
    public static class StatusItem {
        public int status;
        public int iconIndex;
        public int type;
        public int statusRes;
        public String content;
        public boolean selected;
        public boolean isFirst;
        public boolean hasDivider = true;
    }

    /** Hears the tap on a status; inflate is true when the item asks for more room (never here). */
    public interface StatusActionListener {
        void onStatusItemClick(int pos, int type, boolean inflate, View vi, StatusItem item);
    }

    private final Context context;
    /**
     * The adapter's own list: bindData clears and refills it, so later changes to the caller's
     * list do not reach the rows.
     */
    private final List<StatusItem> items = new ArrayList<>();
    private StatusActionListener actionListener;

    public StatusAdapter(Context context) {
        this.context = context;
    }

    public void setActionListener(StatusActionListener listener) {
        this.actionListener = listener;
    }

    public void bindData(List<StatusItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is used as the view type, but onCreateViewHolder builds the same cell
        // for every type.
        return items.get(position).type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        int padding = ResourceUtil.dip2px(8);
        cell.setPadding(padding, padding, padding, padding);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int size = ResourceUtil.dip2px(32);
        cell.addView(new ImageView(context), new LinearLayout.LayoutParams(size, size));
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        cell.addView(text);
        final ViewHolder holder = new ViewHolder(cell);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns NO_POSITION (-1) when the data has changed and no
                // layout has run yet; the range check drops such taps.
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= items.size()) {
                    return;
                }
                // Leaves exactly one item selected: tapping position 2 of four sets the flags to
                // false, false, true, false.
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).selected = i == position;
                }
                // Rebinds every row so that each cell's setSelected follows the new flags.
                notifyDataSetChanged();
                StatusItem item = items.get(position);
                if (actionListener != null) {
                    actionListener.onStatusItemClick(position, item.type, false, v, item);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StatusItem item = items.get(position);
        // Child 0 is the icon and child 1 is the text, in the order onCreateViewHolder added them.
        LinearLayout cell = (LinearLayout) holder.itemView;
        ((ImageView) cell.getChildAt(0)).setImageResource(item.statusRes);
        ((TextView) cell.getChildAt(1)).setText(item.content);
        cell.setSelected(item.selected);
    }
}
