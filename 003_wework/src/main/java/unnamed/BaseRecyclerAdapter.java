package unnamed;

/**
 * An ItemAdapter over ListItem rows whose holders (ItemViewHolder2) the subclass makes by view
 * type; T: the data of the rows, for adapters that name it.
 */
public class BaseRecyclerAdapter<T> extends ItemAdapter {

    public void setListener(ItemClickListener listener) {
        setItemClickListener(listener);
    }
}
