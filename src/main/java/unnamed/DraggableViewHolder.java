package unnamed;

import android.view.View;

/**
 * The holder of a list row that can be dragged by a handle view (its id, 0 for none) and may take
 * an add action (addable).
 */
public class DraggableViewHolder extends ViewHolder {

    private boolean addable;
    private boolean draggable = true;
    private int dragHandleId;

    public DraggableViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
    }

    /** Whether the row may be dragged and dropped onto; true unless set otherwise. */
    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isAddable() {
        return addable;
    }

    public void setAddable(boolean addable) {
        this.addable = addable;
    }

    /** The view that starts a drag; 0 for none. */
    public int getDragHandleId() {
        return dragHandleId;
    }

    public void setDragHandleId(int dragHandleId) {
        this.dragHandleId = dragHandleId;
    }
}
