package unnamed;

/**
 * A space row of the enterprise disk list, with the marks of where it stands in its group: the
 * start of a section, the start of the spaces of the same type, or the only shared space.
 */
public class QyDiskSpaceItem extends QyDiskListItem {
    private final QyDiskProto.QyDiskSpaceInfo spaceInfo;
    private boolean sectionStart;
    private boolean sameTypeSectionStart;
    private boolean singleShared;

    public QyDiskSpaceItem(QyDiskProto.QyDiskSpaceInfo spaceInfo) {
        this.spaceInfo = spaceInfo != null ? spaceInfo : new QyDiskProto.QyDiskSpaceInfo();
    }

    public QyDiskProto.QyDiskSpaceInfo getSpaceInfo() {
        return spaceInfo;
    }

    public boolean isSectionStart() {
        return sectionStart;
    }

    public void setSectionStart(boolean sectionStart) {
        this.sectionStart = sectionStart;
    }

    public boolean isSameTypeSectionStart() {
        return sameTypeSectionStart;
    }

    public void setSameTypeSectionStart(boolean sameTypeSectionStart) {
        this.sameTypeSectionStart = sameTypeSectionStart;
    }

    public boolean isSingleShared() {
        return singleShared;
    }

    public void setSingleShared(boolean singleShared) {
        this.singleShared = singleShared;
    }
}
