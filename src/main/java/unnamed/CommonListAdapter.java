/*
 * Holds the rows of a RecyclerView list and the subset of them that is selected; subclasses supply
 * the views. setData replaces the rows and keeps only selections that are still present, while
 * select, unselect and isSelected match items by equals.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items of which some are selected.
 */
public abstract class CommonListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The screen that hears a tap on an item: its position and id. */
    public interface ActivityCallback {
        void toggleCover(int position, long coverId);
    }

    private final List<T> dataList = new ArrayList<>();
    /**
     * Kept within dataList by setData; select, unselect and setData's trim do not refresh the
     * views themselves.
     */
    private final List<T> selectedList = new ArrayList<>();

    public void setData(List<T> data) {
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        // Drops selections whose item (by equals) is no longer in the new data; empty or null data
        // clears every selection.
        selectedList.retainAll(dataList);
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return dataList;
    }

    public T getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void select(T item) {
        // Null and items already selected are ignored, so the list holds each item once.
        if (item != null && !selectedList.contains(item)) {
            selectedList.add(item);
        }
    }

    public void unselect(T item) {
        selectedList.remove(item);
    }

    public boolean isSelected(T item) {
        return selectedList.contains(item);
    }

    public List<T> getSelectedList() {
        return selectedList;
    }
}
