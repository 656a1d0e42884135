package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The approval screen's cells, each an icon and a title; a subclass lays the cell out (a row or a
 * grid cell). Taps go to the listener with the cell's group type as both types.
 */
public abstract class ApplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The cell that opens the guide to create an approval app. */
    public static class CreateLinkItem extends ApplyListItem {
        public CreateLinkItem(Drawable icon) {
            super(1);
            this.icon = icon;
        }
    }

    protected final Context context;
    private final List<ApplyListItem> items = new ArrayList<>();
    private OnApplyItemClickListener listener;

    public ApplyAdapter(Context context) {
        this.context = context;
    }

    public void bindData(List<ApplyListItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnApplyItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).groupType;
    }

    /** A cell whose first child is a PhotoImageView (the icon) and second a TextView (the title). */
    protected abstract LinearLayout createCell();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(createCell()) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ApplyListItem item = items.get(position);
        LinearLayout cell = (LinearLayout) holder.itemView;
        PhotoImageView icon = (PhotoImageView) cell.getChildAt(0);
        if (item.icon != null) {
            icon.setImageDrawable(item.icon);
        } else {
            icon.setImage(item.iconUrl, null);
        }
        ((TextView) cell.getChildAt(1)).setText(item.title);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item.groupType, item.groupType, v, holder.itemView, item);
                }
            }
        });
    }
}
