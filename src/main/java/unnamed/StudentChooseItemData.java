package unnamed;

import com.tencent.wework.foundation.model.SchoolNode;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the student and class chooser: a school node (class, grade or student party), its
 * id, its check state (indeterminate when only part of it is chosen) and the chain of nodes above
 * it.
 */
public class StudentChooseItemData {

    private final SchoolNode schoolNode;
    private long itemId;
    private boolean checked;
    private boolean indeterminate;
    private final List<StudentChooseItemData> parentChain = new ArrayList<>();

    public StudentChooseItemData(SchoolNode schoolNode) {
        this.schoolNode = schoolNode;
        WwNewHomeSchool.SchoolParty party = schoolNode == null ? null : schoolNode.getParty();
        this.itemId = party == null ? 0L : party.partyid;
    }

    public SchoolNode getSchoolNode() {
        return schoolNode;
    }

    /** The id of the node's party (the item id when the node has none). */
    public long getPartyId() {
        WwNewHomeSchool.SchoolParty party = schoolNode == null ? null : schoolNode.getParty();
        return party == null ? itemId : party.partyid;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setId(long id) {
        setItemId(id);
    }

    public long getId() {
        return itemId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isIndeterminate() {
        return indeterminate;
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
    }

    /** The nodes above this one, top first. */
    public List<StudentChooseItemData> getParentChainList() {
        return parentChain;
    }

    public void setParentChainList(List<StudentChooseItemData> chain) {
        parentChain.clear();
        if (chain != null) {
            parentChain.addAll(chain);
        }
    }

    /** The names of the nodes above this one, joined by "/". */
    public String getParentChainListName() {
        StringBuilder sb = new StringBuilder();
        for (StudentChooseItemData item : parentChain) {
            WwNewHomeSchool.SchoolParty party = item.schoolNode == null ? null : item.schoolNode.getParty();
            if (party == null || party.partyName == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(StringUtil.utf8String(party.partyName));
        }
        return sb.toString();
    }
}
