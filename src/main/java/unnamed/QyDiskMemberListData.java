package unnamed;

import java.util.List;

/** The members of a disk space, as its member list loaded them. */
public class QyDiskMemberListData {
    public final QyDiskSpace space;
    private final List<QyDiskMemberEntry> memberList;

    public QyDiskMemberListData(QyDiskSpace space, List<QyDiskMemberEntry> memberList) {
        this.space = space;
        this.memberList = memberList;
    }

    public List<QyDiskMemberEntry> getMemberList() {
        return memberList;
    }
}
