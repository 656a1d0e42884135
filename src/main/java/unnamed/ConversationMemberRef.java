package unnamed;

/**
 * Checks, before a call, whether the other member left the corp or was deleted; true when it
 * stopped the call (and told the user).
 */
public interface ConversationMemberRef extends OtherMemberDeletedCallback {

    boolean onCheck(UserAbstract user, boolean isOutFriend);
}
