package unnamed;

/**
 * The summary row of a meeting's page (view type 1): how many answered and how many have not,
 * each a tab that switches the list between the answer groups and the undecided members.
 */
public class MeetingSummaryItem extends MeetingRowItem {

    /** Ids of the answered tab and the undecided tab, as the page's click handling reads them. */
    private static final int[] IDS = {2131300927, 2131303175};

    private final String answeredText;
    private final String undecidedText;
    private boolean showNames;
    private boolean showVids;

    public MeetingSummaryItem(String answeredText, String undecidedText, boolean showNames, boolean showVids) {
        super(1);
        this.answeredText = answeredText;
        this.undecidedText = undecidedText;
        this.showNames = showNames;
        this.showVids = showVids;
    }

    public void setShowNames(boolean showNames) {
        this.showNames = showNames;
    }

    public void setShowVids(boolean showVids) {
        this.showVids = showVids;
    }

    @Override
    protected int[] viewIds() {
        return IDS;
    }

    /** The tab shown is marked with a leading bullet. */
    @Override
    protected CharSequence textAt(int index) {
        return index == 0 ? (showNames ? "• " : "") + answeredText : (showVids ? "• " : "") + undecidedText;
    }
}
