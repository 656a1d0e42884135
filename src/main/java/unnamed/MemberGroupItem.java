package unnamed;

/**
 * A group of a meeting's members by answer (view type 2): its title, the members' names, and its
 * count of the total; tapping it lists the group's members.
 */
public class MemberGroupItem extends MeetingRowItem {

    private static final int[] IDS = {2131301286, 2131296894, 2131301415};

    private final String title;
    private final String names;
    private final int count;
    private final int total;
    private long[] vids;

    public MemberGroupItem(String title, String names, int count, int total) {
        super(2);
        this.title = title;
        this.names = names;
        this.count = count;
        this.total = total;
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public long[] getVids() {
        return vids;
    }

    public void setVids(long[] vids) {
        this.vids = vids;
    }

    @Override
    protected int[] viewIds() {
        return IDS;
    }

    @Override
    protected CharSequence textAt(int index) {
        switch (index) {
            case 0:
                return title;
            case 1:
                return names;
            default:
                return count + "/" + total;
        }
    }
}
