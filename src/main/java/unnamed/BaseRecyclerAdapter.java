package unnamed;

import android.view.View;

/**
 * An ItemAdapter over ListItem rows whose holders (ItemViewHolder2) the subclass makes by view
 * type; T: the data of the rows, for adapters that name it.
 */
public class BaseRecyclerAdapter<T> extends ItemAdapter {

    public void setListener(ItemClickListener listener) {
        setItemClickListener(listener);
    }

    /** Hands row clicks to a listener that takes the position, the row's view and the view clicked. */
    public void setListener(final OnItemClickListener<?> listener) {
        setItemClickListener(listener == null ? null : new ItemClickListener() {
            @Override
            public void onItemClick(int position, int viewType, View view, View itemView, ViewHolder holder) {
                listener.onItemClick(position, itemView, view);
            }
        });
    }

    /** Binds a row whose holder is an ItemViewHolder2; subclasses that bind such holders override this. */
    public void onBindViewHolder(ItemViewHolder2 holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder2) {
            onBindViewHolder((ItemViewHolder2) holder, position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /** The row after the given one, or null at the end of the list. */
    public ListItem nextData(int position) {
        return position + 1 < mList.size() ? mList.get(position + 1) : null;
    }
}
