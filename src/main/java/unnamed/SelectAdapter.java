package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of picked contacts under a group chat picker: each one as its avatar, or (view type 1)
 * as a chip with its name. A tap on one goes to the listener with its position.
 */
public class SelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Hears a tap on an item of the strip. */
    public interface AdapterItemClickListener {
        void onItemClick(int position, View view);
    }

    private final List<ContactListItem> items = new ArrayList<>();
    private AdapterItemClickListener listener;
    private int viewType;

    public void setOnItemClickListener(AdapterItemClickListener listener) {
        this.listener = listener;
    }

    /** How the items show: 1 as name chips, otherwise as avatars. */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /** Shows the items (a copy of the list is kept). */
    public void bindData(List<ContactListItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view;
        int size = ResourceUtil.dip2px(36);
        if (type == 1) {
            TextView chip = new TextView(parent.getContext());
            int padding = ResourceUtil.dip2px(8);
            chip.setPadding(padding, 0, padding, 0);
            chip.setSingleLine(true);
            view = chip;
            view.setLayoutParams(new ChooseLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size, type));
        } else {
            ImageView avatar = new ImageView(parent.getContext());
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view = avatar;
            ChooseLayoutParams params = new ChooseLayoutParams(size, size, type);
            params.rightMargin = ResourceUtil.dip2px(6);
            view.setLayoutParams(params);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ContactListItem item = items.get(position);
        if (holder.itemView instanceof TextView) {
            ((TextView) holder.itemView).setText(item.name);
        } else if (holder.itemView instanceof ImageView) {
            ImageView avatar = (ImageView) holder.itemView;
            if (item.iconResId != 0) {
                avatar.setImageResource(item.iconResId);
            }
            ImageLoader.setImage(avatar, item.photoUrl);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }
}
