package unnamed;

import java.util.List;

/** An adapter that shows the items it is bound to, in the order given. */
public interface SortableAdapter<T> {
    void bind(List<T> items);
}
