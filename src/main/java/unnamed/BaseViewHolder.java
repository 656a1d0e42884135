package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A RecyclerView holder of one item view of type V. */
public class BaseViewHolder<V extends View> extends RecyclerView.ViewHolder {

    /** Hears which row was tapped: its position and its item id. */
    public interface OnItemSelectListener {
        void onItemClick(int position, long itemId);
    }

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public V getItemView() {
        return (V) itemView;
    }
}
