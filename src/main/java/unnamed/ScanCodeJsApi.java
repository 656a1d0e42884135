package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.wework.login.api.IAccount;

import java.util.HashMap;
import java.util.Map;

/**
 * Page call scanQRCode: opens the app's code scanner, which deals with the scanned code itself;
 * so no "resultStr" comes back to the page.
 */
public class ScanCodeJsApi extends JsApiHandler {

    private final boolean needResult;

    public ScanCodeJsApi(FilePreviewer bridge, boolean needResult) {
        super(bridge, "scanQRCode");
        this.needResult = needResult;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Context context = host != null && host.getHostView() != null ? host.getHostView().getContext() : null;
        Map<String, Object> result = new HashMap<>();
        if (context instanceof Activity && IAccount.get().startScanner((Activity) context)) {
            result.putAll(RESULT_OK);
            if (needResult && args.getInt("needResult", 0) == 1) {
                Logger.w("ScanCodeJsApi", "the scanner keeps the result");
            }
        } else {
            result.put("errMsg", name + ":fail");
        }
        return result;
    }
}
