package unnamed;

/** What an invitation of a WeChat friend reports back: an error code (0: sent) and its result. */
public interface InviteFriendParams {

    void onResult(int errorCode, Object result);
}
