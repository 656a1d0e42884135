/*
 * Adapts a ToyDataSource to a RecyclerView: each position's brick names its view type, and a brick
 * of each type is kept so onCreateViewHolder can have it build that type's view. Binding then goes
 * back to the brick now at that position.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/** Shows the bricks of a data source as the rows of a RecyclerView. */
public class ToyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final ToyController.ToyDataSource dataSource;
    /** A brick of each view type, to make that type's views. */
    private final Map<Integer, BaseToyBrick> makers = new HashMap<>();

    public ToyAdapter(Context context, ToyController.ToyDataSource dataSource) {
        this.context = context;
        this.dataSource = dataSource;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getItemCount() {
        // A null source gives an empty list.
        return dataSource == null ? 0 : dataSource.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        BaseToyBrick brick = dataSource.getBrick(position);
        // RecyclerView asks for a position's type before it creates a holder of that type, so the
        // maker is in the map when onCreateViewHolder looks; a later brick of the same type
        // replaces the stored one.
        makers.put(brick.getViewType(), brick);
        return brick.getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = makers.get(viewType).onCreateView(parent);
        // The holder is an empty anonymous subclass because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        dataSource.getBrick(position).onBindView(holder.itemView);
    }
}
