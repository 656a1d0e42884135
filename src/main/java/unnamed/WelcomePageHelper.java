package unnamed;

import android.content.Context;

import com.tencent.wework.customerservice.controller.CustomerServiceMainActivity;
import com.tencent.wework.customerservice.controller.CustomerServiceWelcomeActivity;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

/** Whether the customer-service welcome page is shown before its main page, and opening either. */
public final class WelcomePageHelper {

    private WelcomePageHelper() {
    }

    /** Customer service is not on for the corp yet: it has to be applied for first. */
    public static boolean isCustomerServiceNeedShowTencentApplyH5() {
        return !CustomerServiceManager.isEnterpriseCustomerServiceEnabled();
    }

    /** The welcome page was not shown yet. */
    public static boolean isNeedShowWelcomePage() {
        return !CustomerServiceWelcomeActivity.hasShownWelcome();
    }

    public static void goWelcomePage(Context context) {
        CustomerServiceWelcomeActivity.start(context);
    }

    /** Opens the welcome page when it is still due, else the main page with the params. */
    public static void start(Context context, CustomerServiceMainActivity.Params params, WwOpenapi.WSNewCorpAppDetail detail, int from) {
        if (isNeedShowWelcomePage()) {
            goWelcomePage(context);
        } else {
            CustomerServiceMainActivity.launch(context, params);
        }
    }
}
