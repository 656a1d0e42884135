package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Lays an indexed list out as cells: each key's header, then its items. */
public class IndexedSections {

    /** position: the cell's place in the returned list. */
    public static <T, C> List<C> build(IndexedList<T> list, IndexedListBuilder<T, C> builder) {
        List<C> cells = new ArrayList<>();
        for (String index : list.getIndexes()) {
            cells.add(builder.createSectionCell(list, index, cells.size()));
            for (T item : list.getItems(index)) {
                cells.add(builder.createItemCell(list, index, cells.size(), item));
            }
        }
        return cells;
    }
}
