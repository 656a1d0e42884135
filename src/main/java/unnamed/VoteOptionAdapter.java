package unnamed;

/** The rows of a vote's detail: options, counts, results and buttons. */
public class VoteOptionAdapter extends BaseRecyclerAdapter<ListItem> {
}
