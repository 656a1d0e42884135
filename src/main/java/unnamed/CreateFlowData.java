package unnamed;

import com.tencent.wework.contact.api.IContactItem;

import java.util.ArrayList;
import java.util.List;

/**
 * What the steps of the cloud disk create flow share: the picked contacts, departments and
 * groups, the space's owner and the members as the last step left them. The contacts taken out
 * go to removedContacts, the same list as removedItems.
 */
public class CreateFlowData extends CloudDiskCreateStepBundle {
    public List<IContactItem> selectedContacts = new ArrayList<>();
    public List<Object> selectedParties = new ArrayList<>();
    public List<Object> selectedGroups = new ArrayList<>();
    public ZoneMember ownerMember;
    /** The member list may no longer be changed. */
    public boolean membersLocked;
    public List removedContacts = removedItems;
    private List<ZoneMember> members = new ArrayList<>();

    public void setMembers(List<ZoneMember> members) {
        this.members = members;
    }

    public List<ZoneMember> getMembers() {
        return members;
    }
}
