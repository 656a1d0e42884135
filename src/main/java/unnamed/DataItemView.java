package unnamed;

/**
 * A list row view that shows one item of type T: the item, its position in the list and the
 * callback its actions go to. Rows that take no actions keep the default callback and position.
 */
public interface DataItemView<T> {

    void setData(T data);

    default void setCallback(ItemCallback<T> callback) {
    }

    default ItemCallback<T> getCallback() {
        return null;
    }

    default void setPosition(int position) {
    }

    default int getPostion() {
        return -1;
    }
}
