package unnamed;

/** The rows of the vote form; text edits in them go to the text change listener. */
public class VoteItemAdapter extends BaseRecyclerAdapter<ListItem> {

    private VoteItemViewTextChangeListener textChangeListener;

    public void setTextChangeListener(VoteItemViewTextChangeListener listener) {
        this.textChangeListener = listener;
    }

    public VoteItemViewTextChangeListener getTextChangeListener() {
        return textChangeListener;
    }
}
