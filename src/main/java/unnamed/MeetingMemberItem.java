package unnamed;

import com.tencent.wework.R;

/**
 * A member in a meeting's member list (view type 0): the name; tapping it opens the member's
 * contact page.
 */
public class MeetingMemberItem extends MeetingRowItem {

    private static final int[] IDS = {R.id.v_mt_member_name};

    private final String avatarUrl;
    private final String name;
    private long vid;

    public MeetingMemberItem(String avatarUrl, String name) {
        super(0);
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
