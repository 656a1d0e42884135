package unnamed;

import com.tencent.wework.login.api.IAccount;

/**
 * The signed-in account's ids and profile, as the account service has them.
 */
public final class AccountInfo {

    private AccountInfo() {
    }

    public static long getVid() {
        return IAccount.get().getVid();
    }

    public static long getCurrentVid() {
        return getVid();
    }

    public static long getCorpId() {
        return IAccount.get().getCorpId();
    }

    public static boolean isProfileExist() {
        return IAccount.get().isProfileExist();
    }
}
