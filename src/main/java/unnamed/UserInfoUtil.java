package unnamed;

/**
 * The signed-in user's ids as the meetings see them.
 */
public final class UserInfoUtil {

    private UserInfoUtil() {
    }

    public static long getVid() {
        return ProfileHelper.getVid();
    }
}
