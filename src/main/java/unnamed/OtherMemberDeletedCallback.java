package unnamed;

/**
 * Checks, before a call, whether the other member of a chat left the company or was deleted;
 * true when that stopped the call (and the user was told).
 */
public interface OtherMemberDeletedCallback {

    boolean onCheck(UserAbstract user, boolean isOutFriend);

    /** The check for the other member of a one-to-one chat. */
    default boolean checkDeleted(UserAbstract conversation, boolean isOutFriend) {
        return onCheck(conversation, isOutFriend);
    }
}
