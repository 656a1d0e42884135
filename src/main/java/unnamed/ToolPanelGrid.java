package unnamed;

import android.view.View;

/** The grid of the chat tool panel: its view holders. */
public final class ToolPanelGrid {

    private ToolPanelGrid() {
    }

    /**
     * Holder of a tool panel cell: whether the cell may be dragged or take a dropped cell, and the
     * id of the cell's view.
     */
    public static class ToolPanelViewHolder extends ViewHolder {
        private boolean draggable;
        private boolean dropTarget;
        private int cellViewId = View.NO_ID;

        public ToolPanelViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }

        public boolean isDraggable() {
            return draggable;
        }

        public void setDraggable(boolean draggable) {
            this.draggable = draggable;
        }

        public boolean isDropTarget() {
            return dropTarget;
        }

        public void setDropTarget(boolean dropTarget) {
            this.dropTarget = dropTarget;
        }

        /** The cell's view: its taps and long presses go to the adapter's item listener. */
        public void setItemId(int viewId) {
            this.cellViewId = viewId;
            addClickableView(viewId, true, true);
        }
    }
}
