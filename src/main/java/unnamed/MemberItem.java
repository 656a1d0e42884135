package unnamed;

/**
 * One member row of a member list: a user or a department (its view type), with its id, name
 * and picture, and optionally a section header shown above it.
 */
public class MemberItem extends ListItemData {

    /** Columns the row spans in a grid of members. */
    public int spanSize;
    /** The invitation the row belongs to (add-member confirmation screens); null elsewhere. */
    public com.tencent.wework.msg.controller.AddMemberConfirmActivity.Param param;
    private CharSequence header;

    public MemberItem() {
    }

    public MemberItem(int viewType, long id, CharSequence name) {
        setViewType(viewType);
        setId(id);
        setTitle(name);
    }

    public MemberItem(int viewType, String image, CharSequence name) {
        setViewType(viewType);
        setImage(image, 0);
        setTitle(name);
    }

    /** The section header shown above this row; null for none. */
    public CharSequence getHeader() {
        return header;
    }

    public void setHeader(CharSequence header) {
        this.header = header;
    }
}
