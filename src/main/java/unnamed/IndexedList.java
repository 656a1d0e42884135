package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Items grouped under their A-Z index keys, the keys in order (A to Z, then "#"). */
public class IndexedList<T> {

    private final Map<String, List<T>> sections = new LinkedHashMap<>();

    void add(String index, T item) {
        List<T> items = sections.get(index);
        if (items == null) {
            items = new ArrayList<>();
            sections.put(index, items);
        }
        items.add(item);
    }

    /** The index keys that have items, in order. */
    public List<String> getIndexes() {
        return new ArrayList<>(sections.keySet());
    }

    /** The items under the key, in the order given; empty for a key without items. */
    public List<T> getItems(String index) {
        List<T> items = sections.get(index);
        return items != null ? items : new ArrayList<T>();
    }

    public boolean isEmpty() {
        return sections.isEmpty();
    }
}
