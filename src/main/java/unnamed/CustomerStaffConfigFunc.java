/*
 * Handles the page call by opening the customer service staff settings page for the requested
 * scene and reporting success at once.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.wework.customerservice.controller.EnterpriseCustomerServerManageActivity;

import java.util.Map;

/** Page call wwapp.openCustomerStaffConfig: opens the customer service staff settings for args "scene". */
public class CustomerStaffConfigFunc extends JsApiHandler {

    private final Activity activity;

    public CustomerStaffConfigFunc(FilePreviewer bridge, Activity activity) {
        super(bridge, "wwapp.openCustomerStaffConfig");
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        // Reads scene from the call's arguments, using 1 when it is absent; the result is returned
        // without waiting for the page.
        activity.startActivity(EnterpriseCustomerServerManageActivity.createIntent(activity, args.getInt("scene", 1)));
        return RESULT_OK;
    }
}
