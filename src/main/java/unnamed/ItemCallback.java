package unnamed;

/** Hears a click on a list row's action: the row's position and data. */
public interface ItemCallback<T> {

    void onItemClick(int position, T data);
}
