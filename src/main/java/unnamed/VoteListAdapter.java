package unnamed;

/** The conversation's votes (VoteListItem rows) and the load-more footer; the rows draw themselves. */
public class VoteListAdapter extends BaseRecyclerAdapter<Object> {
}
