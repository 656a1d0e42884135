package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Groups items under their A-Z index keys. */
public class Indexer {

    /**
     * The items under the keys keyFunction gives them: the keys A to Z, then "#"; within a key
     * the items by display key, ignoring case (equal keys keep their order).
     */
    public static <T> IndexedList<T> build(List<T> items, final ItemKeyFunction<T> keyFunction) {
        Map<String, List<T>> byKey = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                boolean aOther = ItemKeyFunction.OTHER_KEY.equals(o1);
                boolean bOther = ItemKeyFunction.OTHER_KEY.equals(o2);
                if (aOther || bOther) {
                    return aOther == bOther ? 0 : (aOther ? 1 : -1);
                }
                return o1.compareTo(o2);
            }
        });
        if (items != null) {
            for (T item : items) {
                String key = keyFunction.getIndexKey(item);
                List<T> list = byKey.get(key);
                if (list == null) {
                    list = new java.util.ArrayList<>();
                    byKey.put(key, list);
                }
                list.add(item);
            }
        }
        IndexedList<T> indexed = new IndexedList<>();
        for (Map.Entry<String, List<T>> entry : byKey.entrySet()) {
            List<T> list = entry.getValue();
            Collections.sort(list, new Comparator<T>() {
                @Override
                public int compare(T a, T b) {
                    return String.valueOf(keyFunction.getDisplayKey(a)).compareToIgnoreCase(String.valueOf(keyFunction.getDisplayKey(b)));
                }
            });
            for (T item : list) {
                indexed.add(entry.getKey(), item);
            }
        }
        return indexed;
    }
}
