package unnamed;

/**
 * Helps share a group's add-member invitation; made fresh for each share.
 */
public class AddMemberShareHelper {

    public AddMemberShareHelper() {
    }
}
