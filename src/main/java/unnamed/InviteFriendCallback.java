package unnamed;

/** The InviteFriendParams callback under the name its callers use. */
public interface InviteFriendCallback extends InviteFriendParams {
}
