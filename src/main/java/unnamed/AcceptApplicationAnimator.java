package unnamed;

/** The panel that plays the accept-a-friend-application animation (see IFriends). */
public interface AcceptApplicationAnimator {

    void show();

    void close();
}
