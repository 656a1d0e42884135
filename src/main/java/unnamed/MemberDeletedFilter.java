package unnamed;

/**
 * Chooses the members a deleted-member check looks at (see IConversation.checkOtherMemberDeleted).
 */
public interface MemberDeletedFilter extends OtherMemberDeletedCallback {
}
