/*
 * Handles one page call: reads an app id from the arguments and opens that app's detail page in
 * the app store from the hosting activity. It returns a result map that the page receives. The map
 * holds "<name>:fail" when the call cannot go ahead, and the standard success entries otherwise.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wework.appstore.api.AppDetailActivity_Param;
import com.tencent.wework.appstore.api.IAppStore;

import java.util.HashMap;
import java.util.Map;

/** Page call that opens the app store's detail page of the app args "appid". */
public class AppMarketDetailJsApi extends JsApiHandler {

    private final Activity activity;

    public AppMarketDetailJsApi(Activity activity, FilePreviewer bridge, String name) {
        super(bridge, name);
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Map<String, Object> result = new HashMap<>();
        // "appid" wins; when it is missing, "appId" is tried, then "" as a default.
        String appId = args.getString("appid", args.getString("appId", ""));
        // An empty id, or an activity that is gone or finishing, stops the call before any intent
        // is started.
        if (TextUtils.isEmpty(appId) || activity == null || activity.isFinishing()) {
            result.put("errMsg", name + ":fail");
            return result;
        }
        AppDetailActivity_Param param = new AppDetailActivity_Param();
        param.appId = appId;
        Intent intent = IAppStore.get().obtainIntent_AppDetailActivity(activity, param);
        activity.startActivity(intent);
        // RESULT_OK's entries are copied into the fresh map, so the shared map is never handed out
        // itself.
        result.putAll(RESULT_OK);
        return result;
    }
}
