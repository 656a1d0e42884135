package unnamed;

/** State of the other-device login session shown in the login tips bar. */
public class LoginSessionInfo {

    private boolean loginEnabled;
    private int unreadCount;

    public boolean isLoginEnabled() {
        return loginEnabled;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
