package unnamed;

import java.util.List;

/**
 * A RecyclerView adapter over rows of one kind that make and bind their own views (see
 * ItemAdapter); setData shows a new list of them and getItem hands a row back as that kind.
 */
public class ListAdapter2<T extends ListItem<?>> extends ItemAdapter {

    public void setData(List<T> items) {
        bindData(items);
        notifyDataSetChanged();
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getItem(int position) {
        return (T) super.getItem(position);
    }
}
