package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The items a list or grid shows, in order. */
public class ItemDataSource<T> {

    private final List<T> items = new ArrayList<>();

    /** The live list; changes show after the adapter is told. */
    public List<T> getItems() {
        return items;
    }

    public void setItems(List<? extends T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
    }
}
