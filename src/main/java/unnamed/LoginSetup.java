package unnamed;

import com.tencent.wework.login.api.IAccount;

/**
 * The mini-program runtime's side of a sign-in: once the runtime's account is switched to the
 * signed-in one, the account (company and vid) it runs for is recorded here.
 */
public final class LoginSetup {

    private static volatile long sCorpId;
    private static volatile long sVid;

    private LoginSetup() {
    }

    public static void setupLogin() {
        IAccount account = IAccount.get();
        sCorpId = account.getCorpId();
        sVid = account.getVid();
        Logger.i("LoginSetup", "setupLogin", sCorpId, sVid);
    }

    /** vid of the account the runtime was last set up for, 0 before any. */
    public static long getVid() {
        return sVid;
    }

    /** Company id of the account the runtime was last set up for, 0 before any. */
    public static long getCorpId() {
        return sCorpId;
    }
}
