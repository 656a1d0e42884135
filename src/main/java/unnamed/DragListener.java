package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * Told of a drag in a reorderable list: each move of a row from one position to another, and the
 * end of the drag; result is the data rows in their new order, as text.
 */
public interface DragListener {
    void onItemMoved(int startPosition, int endPosition, List<String> result);

    void onDragOver(RecyclerView.ViewHolder holder, int position, List<String> result);
}
