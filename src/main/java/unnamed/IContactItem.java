package unnamed;

import com.tencent.wework.foundation.model.SchoolNode;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;

/**
 * A student of a school as the student chooser lists it: a choose row whose data is the
 * student's school node.
 */
public class IContactItem extends ChooseItem {

    public String getName() {
        return title;
    }

    /** The school node of the student, null when the row holds none. */
    public SchoolNode getSchoolInfo() {
        return data instanceof SchoolNode ? (SchoolNode) data : null;
    }

    /** The party (the class) of the student, 0 when unknown. */
    public long getPartyId() {
        SchoolNode node = getSchoolInfo();
        WwNewHomeSchool.SchoolParty party = node == null ? null : node.getParty();
        return party == null ? 0L : party.partyid;
    }
}
