package unnamed;

/** What the approval group screen is opened with: the kind of approvals it lists. */
public class ApprovalParams {
    public int type;
}
