package unnamed;

import com.tencent.wework.foundation.model.User;

public class InnerCustomerServiceManager {

    /** Whether the user with the remote id is the corp's inner customer service. */
    public static boolean isInnerCustomerServiceId(long vid) {
        return User.isInnerCustomerServer(vid);
    }
}
