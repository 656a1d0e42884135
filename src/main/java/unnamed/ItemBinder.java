package unnamed;

/**
 * Binds the items of an index list each time its items change. An item marked fixed is kept out
 * of the adapter's visible set (IndexAdapter.isItemVisible), one marked removable is in it.
 */
public abstract class ItemBinder<T> extends IndexAdapter.ItemCallback<T> {

    /** Called for each item; by default hands it to bind. */
    public void onBind(T item) {
        bind(item);
    }

    protected void bind(T item) {
    }

    /** The adapter's entries go to onBind, which picks bindHeader or bindItem as it needs. */
    @Override
    protected void dispatch(T item) {
        onBind(item);
    }

    @Override
    protected void bindItem(T item) {
        bind(item);
    }

    protected void bindHeader(T item) {
        bind(item);
    }

    protected void markFixed(T item) {
        addHidden(item);
    }

    protected void markRemovable(T item) {
        addVisible(item);
    }
}
