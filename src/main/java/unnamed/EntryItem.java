package unnamed;

import com.tencent.wework.msg.model.MessageListToolPanelHelperDefine.MessageListToolPanelData;

/**
 * A row of the chat tool panel holding one panel entry. Its view type is the entry's; the flags
 * say whether the row may be dragged, may take a dropped row, may be edited, and whether it came
 * from the recently used entries.
 */
public class EntryItem extends ListItem<MessageListToolPanelData> {

    private boolean draggable;
    private boolean dropTarget;
    private boolean editable;
    private boolean recent;

    public EntryItem(MessageListToolPanelData entry) {
        this.data = entry;
        this.type = entry == null ? 0 : entry.getViewType();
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

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isRecent() {
        return recent;
    }

    public void setRecent(boolean recent) {
        this.recent = recent;
    }
}
