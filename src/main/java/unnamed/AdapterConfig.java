package unnamed;

/** How a list adapter makes the rows of its items: view type, layout and holder of each type. */
public abstract class AdapterConfig<T> {

    /** A ready holder for the type, or null to inflate getLayoutRes(type). */
    public abstract ItemViewBinder.ItemHolder getItemHolder(int type);

    public abstract int getViewType(int position, T item);

    public abstract int getLayoutRes(int type);

    /** Whether rows of the type take clicks. */
    public abstract boolean isEnabled(int type);
}
