package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * An ItemAdapter whose rows' taps may also go to an OnAttachmentItemListener: taps in rows held by
 * an AttachmentViewHolder go to it, with the row's position, view type, the view tapped and the
 * row's view; all other taps go on to the item click listener as in ItemAdapter.
 */
public class BaseItemAdapter extends ItemAdapter {

    protected Context mContext;
    private OnAttachmentItemListener listener;

    public BaseItemAdapter() {
    }

    public BaseItemAdapter(Context context) {
        this.mContext = context;
    }

    public void setListener(OnAttachmentItemListener listener) {
        this.listener = listener;
    }

    /** Taps on the rows go to listener. */
    public void setListener(ItemClickListener listener) {
        setItemClickListener(listener);
    }

    public OnAttachmentItemListener getListener() {
        return listener;
    }

    /** Taps on the rows go to listener, as the position, the view tapped and the row's view. */
    public void setListener(final BackClickListener listener) {
        setItemClickListener(listener == null ? null : new ItemClickListener() {
            @Override
            public void onItemClick(int position, int viewType, View view, View itemView, ViewHolder holder) {
                listener.onItemClick(position, view, itemView);
            }

            @Override
            public boolean onItemLongClick(int position, int viewType, View view, View itemView, ViewHolder holder) {
                return listener.onItemLongClick(position, view, itemView);
            }
        });
    }

    @Override
    public void onChildClick(ViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        if (listener != null && holder instanceof AttachmentViewHolder && position != RecyclerView.NO_POSITION) {
            listener.onItemClick(position, holder.getItemViewType(), view, holder.itemView, (AttachmentViewHolder) holder);
            return;
        }
        super.onChildClick(holder, view);
    }

    @Override
    public boolean onChildLongClick(ViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        if (listener != null && holder instanceof AttachmentViewHolder && position != RecyclerView.NO_POSITION) {
            return listener.onItemLongClick(position, holder.getItemViewType(), view, holder.itemView, (AttachmentViewHolder) holder);
        }
        return super.onChildLongClick(holder, view);
    }
}
