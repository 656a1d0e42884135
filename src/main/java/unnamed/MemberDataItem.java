package unnamed;

import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCustomer;

/**
 * A row of a member list (customer service staff, visible ranges): a colleague (getUser) or a
 * department (getDepartment) or a service group (getGroupData), with the section header and
 * sub-header it starts, and whether it is pinned to the top. Rows sort pinned first, then by
 * title.
 */
public class MemberDataItem extends ListItemData implements Comparable<MemberDataItem> {

    private User user;
    private Department department;
    private WwCustomer.ServiceGroupData groupData;
    private String corpName = "";
    private String description = "";
    private boolean pinned;
    private String header = "";
    private String subHeader = "";

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Department getDepartment() {
        return department;
    }

    public void setDepartment(Department department) {
        this.department = department;
    }

    public WwCustomer.ServiceGroupData getGroupData() {
        return groupData;
    }

    public void setGroupData(WwCustomer.ServiceGroupData groupData) {
        this.groupData = groupData;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName == null ? "" : corpName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    /** Title of the section this row starts ("" for none). */
    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header == null ? "" : header;
    }

    public String getSubHeader() {
        return subHeader;
    }

    public void setSubHeader(String subHeader) {
        this.subHeader = subHeader == null ? "" : subHeader;
    }

    @Override
    public int compareTo(MemberDataItem other) {
        if (pinned != other.pinned) {
            return pinned ? -1 : 1;
        }
        int byTitle = getTitle().toString().compareToIgnoreCase(other.getTitle().toString());
        return byTitle != 0 ? byTitle : Long.compare(getId(), other.getId());
    }
}
