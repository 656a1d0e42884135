package unnamed;

/**
 * The summary row of a receipt list (view type 2): the two counts, whether continuous receipts
 * are on, and which of the two lists is shown (filterMode 0 or 1).
 */
public class SummaryItem extends ListItem<Object> {

    public static final int TYPE = 2;

    public int filterMode;
    public int primaryCount;
    public int secondaryCount;
    public boolean continuousReceipt;

    public SummaryItem() {
        super(TYPE);
    }

    public void setCounts(int primaryCount, int secondaryCount, boolean continuousReceipt) {
        this.primaryCount = primaryCount;
        this.secondaryCount = secondaryCount;
        this.continuousReceipt = continuousReceipt;
    }
}
