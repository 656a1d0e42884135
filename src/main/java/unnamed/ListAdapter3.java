package unnamed;

import android.view.View;

import java.util.List;

/** A list of rows whose taps go to the screen, as position, tapped view and row view. */
public class ListAdapter3 extends ItemAdapter {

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

    public void setData(List<? extends ListItem> items) {
        bindData(items);
    }
}
