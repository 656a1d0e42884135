package unnamed;

/**
 * The row shown in place of an empty member list (view type 4): it shows nothing.
 */
public class EmptyItem extends MeetingRowItem {

    public EmptyItem() {
        super(4);
    }

    @Override
    protected int[] viewIds() {
        return new int[0];
    }

    @Override
    protected CharSequence textAt(int index) {
        return null;
    }
}
