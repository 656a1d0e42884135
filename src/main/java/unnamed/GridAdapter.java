/*
 * Holds a list of GridItem and exposes a RecyclerView adapter over it. Each cell is built in code
 * as a vertical LinearLayout: child 0 is a PhotoImageView icon and child 1 a TextView title.
 * Binding fills them from the item. bindData replaces the list and redraws every cell. A tap calls
 * the listener at that moment, so a listener set after binding still gets the click.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of cells, each an icon over a title: built-in cells (DefaultGridItem) and templates
 * (TemplateGridItem). Taps go to the listener with the cell's view type as its kind.
 */
public class GridAdapter {

    private final Context context;
    private final List<GridItem> items = new ArrayList<>();
    private OnGridItemClickListener itemClickListener;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The item's own view type is handed to RecyclerView, so cells are recycled only among
            // items of the same type.
            return items.get(position).getViewType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // onBindViewHolder finds the icon and title by child index, so the order of the two
            // addView calls must stay icon first, then title.
            LinearLayout cell = new LinearLayout(context);
            // dip2px converts density-independent pixels, so the 12dp padding and the 40dp icon
            // keep the same physical size on every screen density.
            int padding = ResourceUtil.dip2px(12);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(padding, padding, padding, padding);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int iconSize = ResourceUtil.dip2px(40);
            cell.addView(new PhotoImageView(context), new LinearLayout.LayoutParams(iconSize, iconSize));
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            cell.addView(title);
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final GridItem item = items.get(position);
            LinearLayout cell = (LinearLayout) holder.itemView;
            PhotoImageView icon = (PhotoImageView) cell.getChildAt(0);
            TextView title = (TextView) cell.getChildAt(1);
            // A template is drawn from its appInfo only when appInfo is set. When neither branch
            // matches, the icon and title keep whatever the recycled cell showed last.
            if (item instanceof TemplateGridItem && ((TemplateGridItem) item).appInfo != null) {
                TemplateGridItem template = (TemplateGridItem) item;
                icon.setImage(template.appInfo.iconUrl, null);
                title.setText(StringUtil.toText(template.appInfo.name));
            } else if (item instanceof DefaultGridItem) {
                icon.setImageResource(((DefaultGridItem) item).iconResId);
                title.setText(((DefaultGridItem) item).title);
            }
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // getAdapterPosition is read at click time, so it follows later moves; it
                        // is -1 if the item was removed before the next layout.
                        itemClickListener.onItemClick(item.getViewType(), holder.getAdapterPosition(), v, holder.itemView, item);
                    }
                }
            });
        }
    };

    public GridAdapter(Context context) {
        this.context = context;
    }

    public RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        return adapter;
    }

    /**
     * The given list is copied into items, so later changes to the caller's list show nothing
     * until bindData runs again. A null list empties the grid.
     */
    public void bindData(List<GridItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    public void setItemClickListener(OnGridItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
