package unnamed;

/** Makes the cells of an indexed list: a header cell for each index key, a cell for each item. */
public interface IndexedListBuilder<T, C> {

    C createSectionCell(IndexedList<T> list, String index, int position);

    C createItemCell(IndexedList<T> list, String index, int position, T item);
}
