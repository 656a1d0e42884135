package unnamed;

/** The notice in a class group that more parents or students can be invited. */
public class HomeSchoolInviteMessageItem extends MessageItem {
}
