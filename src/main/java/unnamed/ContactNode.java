package unnamed;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.model.Department;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the contact chooser that stands for one contact item (a member, type 1, or a
 * department, type 2), with the chooser's state of it.
 */
public class ContactNode extends ChooseListItem {

    private final IContactItem item;
    private final List<ChooseItem> parents = new ArrayList<>();
    private long remoteDeptId;
    private boolean highlighted;
    private int disabledReason;

    public ContactNode(IContactItem item) {
        this.item = item;
        if (item != null) {
            setId(item.getItemId());
            setDataType(item.getType());
            CharSequence name = item.getDisplayName();
            setTitle(name == null ? "" : name.toString());
        }
    }

    public IContactItem getContactItem() {
        return item;
    }

    public IContactItem getItem() {
        return item;
    }

    /** The member's or department's own id. */
    public long getNodeId() {
        return item == null ? getId() : item.getItemId();
    }

    public void setItemId(long itemId) {
        if (item != null) {
            item.setItemId(itemId);
        }
    }

    /** The department the node was listed under, else the item's own department. */
    public long getDepartmentId() {
        if (remoteDeptId != 0) {
            return remoteDeptId;
        }
        Department department = item == null ? null : item.getDepartment();
        return department == null ? 0L : department.getRemoteId();
    }

    public void setRemoteDeptId(long remoteDeptId) {
        this.remoteDeptId = remoteDeptId;
    }

    /** The nodes above this one, nearest first. */
    public List<ChooseItem> getParents() {
        return parents;
    }

    /** 1 when the item is selected, else 0. */
    public int getCheckState() {
        return item != null && item.isSelected() ? 1 : 0;
    }

    public int getStatus() {
        return item == null ? 0 : item.getStatus();
    }

    public boolean isEnabled() {
        return !isDisabled();
    }

    public void setEnabled(boolean enabled) {
        setDisabled(!enabled);
    }

    /** The string resource that says why the node cannot be chosen. */
    public void setDisabledReason(int disabledReason) {
        this.disabledReason = disabledReason;
    }

    public int getDisabledReason() {
        return disabledReason;
    }

    /** A node whose item cannot be edited cannot be moved or picked. */
    public boolean isLocked() {
        return item != null && !item.isEditable();
    }

    public void setExpandable(boolean expandable) {
        setFolder(expandable);
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }
}
