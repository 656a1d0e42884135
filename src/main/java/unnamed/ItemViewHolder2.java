package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row holder that knows its adapter: the views it installs take clicks by default, and their
 * clicks go to the adapter when the adapter is a {@link Host}. The adapter hands each bound row
 * its neighbours through setData.
 */
public class ItemViewHolder2 extends ViewHolder {

    /** An adapter that hears the clicks of its holders' views. */
    public interface Host {
        void onChildClick(ViewHolder holder, View view);

        boolean onChildLongClick(ViewHolder holder, View view);
    }

    private final RecyclerView.Adapter<?> adapter;

    public ItemViewHolder2(View itemView, RecyclerView.Adapter<?> adapter) {
        this(itemView, adapter, 0);
    }

    public ItemViewHolder2(View itemView, final RecyclerView.Adapter<?> adapter, int viewType) {
        super(itemView, viewType);
        this.adapter = adapter;
        setOnChildClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter instanceof Host) {
                    ((Host) adapter).onChildClick(ItemViewHolder2.this, v);
                }
            }
        });
        setOnChildLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return adapter instanceof Host && ((Host) adapter).onChildLongClick(ItemViewHolder2.this, v);
            }
        });
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return adapter;
    }

    /** Keeps the child and makes it take clicks and long clicks. */
    @Override
    public <T extends View> T installView(int id) {
        addClickableView(id, true, true);
        return getView(id);
    }

    /** Binds the row's item, given with the items before and after it (null at the ends). */
    public void setData(ListItem<?> prev, ListItem<?> current, ListItem<?> next) {
    }
}
