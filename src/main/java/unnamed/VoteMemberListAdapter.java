package unnamed;

/** The voters of an option (VoteMemberItem rows) and the summary line; the rows draw themselves. */
public class VoteMemberListAdapter extends ItemAdapter {
}
