package unnamed;

/** Holds the current login session info of the process. */
public class LoginSessionHolder {

    private static final LoginSessionHolder sInstance = new LoginSessionHolder();

    private volatile LoginSessionInfo sessionInfo;

    public static LoginSessionHolder get() {
        return sInstance;
    }

    public LoginSessionInfo getSessionInfo() {
        return sessionInfo;
    }
}
