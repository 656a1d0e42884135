/*
 * Builds each grid cell in code as a vertical LinearLayout holding a 48dp icon above a
 * single-line, centred name, then binds a folder node into that cell. createItemViewHolder gives
 * the two child views fixed ids, and bindItemViewHolder looks them up again through the holder.
 * The click and long-click listeners set at bind time read itemListener when the tap happens and
 * take the position from the holder at that moment.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.clouddisk.model.CloudDiskBaseAdapter;
import com.tencent.wework.common.views.PhotoImageView;

/**
 * The cloud disk's top folders as grid cells: icon above name. Taps and long presses go to the
 * item listener with the cell's adapter position.
 */
public class CloudDiskAdapter extends CloudDiskBaseAdapter {

    /**
     * These fixed ids are set in createItemViewHolder and used by bindItemViewHolder to find the
     * icon and the name, so the two must stay distinct within a cell.
     */
    private static final int ICON_ID = 1;
    private static final int NAME_ID = 2;

    public CloudDiskAdapter(Context context) {
        super(context);
    }

    @Override
    public CloudDiskViewHolder createItemViewHolder(ViewGroup viewGroup, int position) {
        LinearLayout cell = new LinearLayout(mContext);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = ResourceUtil.dip2px(12.0f);
        cell.setPadding(padding, padding, padding, padding);
        int iconSize = ResourceUtil.dip2px(48.0f);
        PhotoImageView icon = new PhotoImageView(mContext);
        icon.setId(ICON_ID);
        cell.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        TextView name = new TextView(mContext);
        name.setId(NAME_ID);
        name.setSingleLine(true);
        name.setGravity(Gravity.CENTER);
        cell.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CloudDiskViewHolder(cell);
    }

    @Override
    public void bindItemViewHolder(final CloudDiskViewHolder viewHolder, int position) {
        final CloudDiskNode node = getItem(position);
        // For a null node, a recycled cell keeps its previous icon, name and listeners.
        if (node == null) {
            return;
        }
        CloudDiskIconHelper.bindIcon(node, viewHolder.getView(ICON_ID), null);
        ((TextView) viewHolder.getView(NAME_ID)).setText(node.getFileName());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    // getAdapterPosition is read at tap time, so the position reflects items
                    // inserted or removed above since binding, while the node stays the one bound
                    // here.
                    itemListener.onItemClick(v, node, viewHolder.getAdapterPosition());
                }
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener, the long press is not consumed and false is returned.
                return itemListener != null && itemListener.onItemLongClick(v, node, viewHolder.getAdapterPosition());
            }
        });
    }
}
