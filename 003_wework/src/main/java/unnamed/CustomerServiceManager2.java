package unnamed;

import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;

public class CustomerServiceManager2 {
    private static final CustomerServiceManager2 sInstance = new CustomerServiceManager2();

    public static CustomerServiceManager2 getInstance() {
        return sInstance;
    }

    public static CustomerServiceManager2 getManager() {
        return sInstance;
    }

    public static CustomerServiceManager2 getCurrentInstance() {
        return sInstance;
    }

    /** Asks the service to fetch the current user's customer counts; the callback may be null. */
    public void refreshMyCustomerStat(ICommonCallback2 callback) {
        CustomerServiceToolService.getService().FetchMyCustomerStat(callback);
    }
}
