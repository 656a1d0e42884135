package unnamed;

/**
 * The toggle of the hidden rows of the corp moments detail list: whether they are shown, and the
 * counts its title shows.
 */
public class ExpandData {

    public boolean expanded;
    public final int memberCount;
    public final int sentCount;

    public ExpandData(boolean expanded, int memberCount, int sentCount) {
        this.expanded = expanded;
        this.memberCount = memberCount;
        this.sentCount = sentCount;
    }

    public boolean getExpand() {
        return expanded;
    }

    public void setExpand(boolean expand) {
        this.expanded = expand;
    }
}
