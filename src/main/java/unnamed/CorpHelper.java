package unnamed;

import com.tencent.wework.login.api.IAccount;

/** The current corp of the login account. */
public final class CorpHelper {

    private CorpHelper() {
    }

    public static long getCorpId() {
        return IAccount.get().getCorpId();
    }
}
