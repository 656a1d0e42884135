package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.wework.login.api.IAccount;

import java.util.HashMap;
import java.util.Map;

/**
 * Page call scanQRCode for one screen: opens the app's code scanner from that screen. The scanner
 * deals with the code itself, so no "resultStr" comes back to the page.
 */
public class JSFuncScanQRCode extends JSFuncHandler {

    private final Activity activity;

    public JSFuncScanQRCode(Activity activity, JSCallback host) {
        super(host, "scanQRCode");
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Map<String, Object> result = new HashMap<>();
        if (activity != null && !activity.isFinishing() && IAccount.get().startScanner(activity)) {
            result.putAll(RESULT_OK);
        } else {
            result.put("errMsg", name + ":fail");
        }
        onHandled();
        return result;
    }
}
