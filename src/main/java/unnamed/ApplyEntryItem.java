package unnamed;

/** A fixed entry of the approval screen, known by its entry id. */
public class ApplyEntryItem extends ApplyListItem {

    public final int entryId;

    public ApplyEntryItem(int entryId) {
        super(0);
        this.entryId = entryId;
    }
}
