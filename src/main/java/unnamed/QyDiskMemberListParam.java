package unnamed;

/** What the disk-space member list loads: the members of this space. */
public class QyDiskMemberListParam {
    public final QyDiskSpace space;

    public QyDiskMemberListParam(QyDiskSpace space) {
        this.space = space;
    }
}
