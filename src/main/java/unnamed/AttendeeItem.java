package unnamed;

/**
 * A member of a meeting who has not answered (view type 3): the name; tapping it opens the
 * member's contact page.
 */
public class AttendeeItem extends MeetingRowItem {

    private static final int[] IDS = {2131303201};

    private final String avatarUrl;
    private final String name;
    private long vid;

    public AttendeeItem(String avatarUrl, String name) {
        super(3);
        this.avatarUrl = avatarUrl;
        this.name = name;
    }

    public long getVid() {
        return vid;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }

    @Override
    protected int[] viewIds() {
        return IDS;
    }

    @Override
    protected CharSequence textAt(int index) {
        return name;
    }
}
