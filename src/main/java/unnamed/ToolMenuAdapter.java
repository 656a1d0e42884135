/*
 * Shows a list of ToolMenuItem entries in a RecyclerView, building each cell in code as a
 * horizontal row of an ImageView and a TextView. onBindViewHolder finds those two views by child
 * index, sets the icon and title, and wires the cell's tap to the entry's action.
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

/** The tool entries of a customer-service page, one cell each (icon and title); a tap runs the entry's action. */
public class ToolMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A tool entry: its icon, title, action and place (from 1) among the entries. */
    public static class ToolMenuItem {
        public final int iconResId;
        public final String title;
        public final Runnable action;
        public final int position;

        public ToolMenuItem(int iconResId, String title, Runnable action, int position) {
            this.iconResId = iconResId;
            this.title = title;
            this.action = action;
            this.position = position;
        }
    }

    private final Context context;
    private List<ToolMenuItem> items = new ArrayList<>();

    public ToolMenuAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, not a copy, and null becomes an empty list. No notify call
     * is made here, so a caller rebinding a shown list must notify the adapter.
     */
    public void bindData(List<ToolMenuItem> items) {
        this.items = items == null ? new ArrayList<ToolMenuItem>() : items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Child 0 must stay the ImageView and child 1 the TextView, since onBindViewHolder casts
        // them by index.
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.HORIZONTAL);
        cell.setGravity(Gravity.CENTER_VERTICAL);
        int padding = ResourceUtil.dip2px(12f);
        cell.setPadding(padding, padding, padding, padding);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cell.addView(new ImageView(context));
        TextView title = new TextView(context);
        title.setPadding(padding, 0, 0, 0);
        cell.addView(title);
        // An empty anonymous subclass, as RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ToolMenuItem item = items.get(position);
        LinearLayout cell = (LinearLayout) holder.itemView;
        // An icon id of 0 skips setImageResource.
        if (item.iconResId != 0) {
            ((ImageView) cell.getChildAt(0)).setImageResource(item.iconResId);
        }
        ((TextView) cell.getChildAt(1)).setText(StringUtil.nullToEmpty(item.title));
        // A new listener is set on each bind, so a recycled cell runs the entry bound last; an
        // entry with no action does nothing on tap.
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.action != null) {
                    item.action.run();
                }
            }
        });
    }
}
