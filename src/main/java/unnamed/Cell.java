package unnamed;

import android.view.ViewGroup;

import com.tencent.wework.common.list.BaseListAdapter;

import java.util.List;

/**
 * One cell of a list: its data (never null), how it makes and binds its view, and how a list
 * diff compares it with a cell of the new list (same item, same contents, the change payload).
 * While bound it keeps its view holder. A cell is a ListItem, so a cell list takes it beside
 * rows that bind themselves as ListItem.
 */
public abstract class Cell<T> extends ListItem<T> {

    private T data;
    private CellViewHolder viewHolder;
    private BaseListAdapter adapter;

    public Cell(T data) {
        if (data == null) {
            throw new IllegalArgumentException("cell data must not be null");
        }
        this.data = data;
        this.setData(data);
    }

    public T getData() {
        return data;
    }

    @Override
    public void setData(T data) {
        this.data = data;
        super.setData(data);
    }

    /** Replaces the data and binds it again while the cell is bound. */
    public void updateData(T newData) {
        if (newData == null) {
            throw new IllegalArgumentException("cell data must not be null");
        }
        setData(newData);
        if (viewHolder != null) {
            onBindViewHolder(viewHolder);
        }
    }

    /** The adapter that last bound the cell; null before. */
    public BaseListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public abstract CellViewHolder createViewHolder(ViewGroup parent);

    /** Binds the data to the holder's views. */
    public void onBindViewHolder(CellViewHolder viewHolder) {
    }

    /** Binds the cell, with the payloads of a partial change (empty for a full bind). */
    public void onBindViewHolder(CellViewHolder viewHolder, List<? extends Object> payloads) {
        this.viewHolder = viewHolder;
        onBindViewHolder(viewHolder);
    }

    /** The cell's view went back to the pool. */
    public void onViewRecycled() {
        viewHolder = null;
    }

    /** The holder the cell is bound to; null while unbound. */
    public CellViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * The other cell stands for the same item: a cell of the same class with equal data, or with
     * the same item id for cells that name their items (DiffableCell).
     */
    public boolean areItemsTheSame(Cell<?> other) {
        if (this instanceof DiffableCell && other instanceof DiffableCell && other.getClass() == getClass()) {
            String id = ((DiffableCell) this).getItemId();
            return id != null && id.equals(((DiffableCell) other).getItemId());
        }
        return other != null && other.getClass() == getClass() && data.equals(other.getData());
    }

    /** The other cell shows the same: equal data. */
    public boolean areContentsTheSame(Cell<?> other) {
        return other != null && isDataEquals(other.getData());
    }

    /** What changed from the other cell, for a partial bind; null for a full bind. */
    public Object getChangePayload(Cell<?> other) {
        return null;
    }

    // A cell list compares its rows as ListItem: a Cell answers through its Cell forms above.

    @Override
    public boolean areItemsTheSame(ListItem<?> other) {
        return other instanceof Cell && areItemsTheSame((Cell<?>) other);
    }

    @Override
    public boolean areContentsTheSame(ListItem<?> other) {
        return other instanceof Cell && areContentsTheSame((Cell<?>) other);
    }

    @Override
    public Object getChangePayload(ListItem<?> other) {
        return other instanceof Cell ? getChangePayload((Cell<?>) other) : null;
    }
}
