package unnamed;

import java.util.List;

/** A screen that keeps the items chosen so far, for the choose lists it hosts. */
public interface SelectedListProvider<T> {
    List<T> getSelectedList();
}
