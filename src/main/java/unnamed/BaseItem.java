package unnamed;

/**
 * An entry of a picker chooser. Selecting it builds its data holder, gives it the entry's loader
 * and hands it to the listener, which sets the callback and calls sendToTarget.
 */
public abstract class BaseItem<D> {
    private final DataHolder.DataHolderFactory<D> factory;
    private final Listener<D> listener;
    private final DataLoader<D, ?> loader;

    public BaseItem(DataHolder.DataHolderFactory<D> factory, Listener<D> listener, DataLoader<D, ?> loader) {
        this.factory = factory;
        this.listener = listener;
        this.loader = loader;
    }

    public abstract boolean canSelect();

    public abstract int getIcon();

    public abstract int getItemId();

    public abstract String getTitle();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void select() {
        DataHolder holder = factory.create();
        holder.setLoader((DataLoader) loader);
        if (listener != null) {
            listener.onReady((D) holder);
        }
    }

    /** Builds the entry for a listener. */
    public interface BaseItemFactory<D> {
        BaseItem<D> create(Listener<D> listener);
    }
}
