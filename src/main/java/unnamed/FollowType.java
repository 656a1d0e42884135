package unnamed;

/** Which school notices a parent follows (msgServiceConfig.followType). */
public final class FollowType {

    /** All notices of the school. */
    public static final int ALL = 1;
    /** Only the notices of the parent's own classes. */
    public static final int ONLY = 2;

    private FollowType() {
    }
}
