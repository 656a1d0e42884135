package unnamed;

/**
 * Goes with a request to open a user's profile page (ILaunch.openUserProfile).
 */
public interface UserProfileCallback {
}
