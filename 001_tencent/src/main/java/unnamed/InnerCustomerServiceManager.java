package unnamed;

import com.tencent.wework.foundation.model.User;

public class InnerCustomerServiceManager {

    /** Whether the user with the remote id is the corp's inner customer service. */
    public static boolean isInnerCustomerServiceId(long vid) {
        return User.isInnerCustomerServer(vid);
    }

    private static final InnerCustomerServiceManager INSTANCE = new InnerCustomerServiceManager();

    public static InnerCustomerServiceManager getInstance() {
        return INSTANCE;
    }

    /** Inner customer service is on for the login user: it serves as one. */
    public boolean isEnabled() {
        return isInnerCustomerServiceId(com.tencent.wework.login.api.IAccount.get().getLoginUserId());
    }

    /** The login user manages the corp's inner customer service: it serves as one. */
    public static boolean isSelfInnerCustomerServiceManager() {
        return INSTANCE.isEnabled();
    }

    /** The user with the remote id is an inner customer service account other than the login user. */
    public static boolean isMyCustomerServiceId(long vid) {
        return vid != com.tencent.wework.login.api.IAccount.get().getLoginUserId() && isInnerCustomerServiceId(vid);
    }
}
