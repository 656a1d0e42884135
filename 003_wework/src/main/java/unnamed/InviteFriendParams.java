package unnamed;

public class InviteFriendParams {
}
