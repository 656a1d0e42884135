/*
 * Builds, through chained setters, an ItemTouchHelper callback for reordering rows by dragging
 * them up and down. Each move swaps the two positions in both items and dataList, tells the
 * adapter, and hands the drag listener the data rows as text. When the drag ends, the listener
 * gets the final position and the same text list. Any of the four parts may be left unset and is
 * then skipped.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the ItemTouchHelper callback of a list whose rows are dragged up and down to reorder
 * them: a move swaps the rows in the items and in the data list, moves them in the adapter and
 * tells the drag listener.
 */
public class DragCallbackBuilder {
    private RecyclerView.Adapter<?> adapter;
    private List<?> items;
    private List<?> dataList;
    private DragListener dragListener;

    public DragCallbackBuilder setAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
        return this;
    }

    public DragCallbackBuilder setItems(List<?> items) {
        this.items = items;
        return this;
    }

    public DragCallbackBuilder setDataList(List<?> dataList) {
        this.dataList = dataList;
        return this;
    }

    public DragCallbackBuilder setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
        return this;
    }

    /**
     * Turns each data row into text with String.valueOf, so a null row becomes "null"; with no
     * data list the result is empty.
     */
    private List<String> result() {
        List<String> result = new ArrayList<>();
        if (dataList != null) {
            for (Object data : dataList) {
                result.add(String.valueOf(data));
            }
        }
        return result;
    }

    /**
     * Skips lists that are null or too short, and skips positions of -1, which getAdapterPosition
     * gives for a holder not yet laid out.
     */
    private static void swap(List<?> list, int from, int to) {
        if (list != null && from >= 0 && to >= 0 && from < list.size() && to < list.size()) {
            Collections.swap(list, from, to);
        }
    }

    public ItemTouchHelper.Callback build() {
        return new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                int start = from.getAdapterPosition();
                int end = to.getAdapterPosition();
                // Both lists are swapped at the same positions so they stay parallel; for example,
                // a move from 2 to 3 turns a,b,c,d into a,b,d,c.
                swap(items, start, end);
                swap(dataList, start, end);
                if (adapter != null) {
                    adapter.notifyItemMoved(start, end);
                }
                if (dragListener != null) {
                    dragListener.onItemMoved(start, end, result());
                }
                // True tells ItemTouchHelper the move was made.
                return true;
            }

            // Never reached, as the flags allow no swipe direction.
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                if (dragListener != null) {
                    dragListener.onDragOver(viewHolder, viewHolder.getAdapterPosition(), result());
                }
            }
        };
    }
}
