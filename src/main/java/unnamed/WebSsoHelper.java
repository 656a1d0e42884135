package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;
import com.tencent.wework.api.model.WWMediaMessage;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.model.pb.WwMessage;

/**
 * Login of another app through this program (open SDK, WWAuthMessage). The request waits in
 * pendingRequest while a web page logs the user in; the page ends on a URL of the calling app's
 * scheme (its appId) that carries code and state, and the answer goes back to the calling app.
 */
public final class WebSsoHelper {

    private static final String TAG = "WebSsoHelper";

    /** The login request of a calling app that waits for its answer, or null. */
    public static WWAuthMessage.Req pendingRequest;

    private static boolean sdkDebug;

    private WebSsoHelper() {
    }

    /** Logs the open SDK traffic from now on. */
    public static void openSDKDebug() {
        sdkDebug = true;
        Logger.i(TAG, "open sdk debug on");
    }

    /**
     * Takes the URL that ends the login page: the calling app's scheme with code and state. The
     * calling app gets ERR_OK with them. False for any other URL.
     */
    public static boolean handleSsoUrl(String url, Activity activity) {
        WWAuthMessage.Req req = pendingRequest;
        if (req == null || TextUtils.isEmpty(url) || TextUtils.isEmpty(req.appId)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || !uri.getScheme().equalsIgnoreCase(req.appId)) {
            return false;
        }
        WWAuthMessage.Resp resp = newResp(req);
        resp.errCode = WWAuthMessage.ERR_OK;
        resp.code = uri.getQueryParameter("code");
        String state = uri.getQueryParameter("state");
        if (state != null) {
            resp.state = state;
        }
        pendingRequest = null;
        sendResp(activity, req, resp);
        return true;
    }

    /** The login page closes: a request still waiting under transaction is answered ERR_CANCEL. */
    public static void finishAuth(Activity activity, String transaction) {
        WWAuthMessage.Req req = pendingRequest;
        if (req == null || !TextUtils.equals(req.transaction, transaction)) {
            return;
        }
        pendingRequest = null;
        WWAuthMessage.Resp resp = newResp(req);
        resp.errCode = WWAuthMessage.ERR_CANCEL;
        sendResp(activity, req, resp);
    }

    /**
     * A scheme URL from WeChat that asks for a profile. Looking it up needs the server, which this
     * build has none of, so the callback gets an error (the caller shows "not supported").
     */
    public static void handleWechatProfile(Context context, Uri uri, ICommonResultCallback callback) {
        Logger.w(TAG, "handleWechatProfile: no server", uri);
        if (callback != null) {
            callback.onResult(-1);
        }
    }

    /** The app that sent the message, as shown with the message. */
    public static WwMessage.ExtraSourceApp getSourceApp(WWMediaMessage msg) {
        WwMessage.ExtraSourceApp app = new WwMessage.ExtraSourceApp();
        if (msg == null) {
            return app;
        }
        app.appid = msg.appId != null ? msg.appId : "";
        String label = null;
        if (!TextUtils.isEmpty(msg.appPkg) && ResourceUtil.getAppContext() != null) {
            try {
                android.content.pm.PackageManager pm = ResourceUtil.getAppContext().getPackageManager();
                label = String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(msg.appPkg, 0)));
            } catch (Exception e) {
                Logger.w(TAG, "getSourceApp", msg.appPkg, e);
            }
        }
        app.name = label != null ? label : (msg.appPkg != null ? msg.appPkg : "");
        return app;
    }

    private static WWAuthMessage.Resp newResp(WWAuthMessage.Req req) {
        WWAuthMessage.Resp resp = new WWAuthMessage.Resp();
        resp.transaction = req.transaction;
        resp.appId = req.appId;
        resp.state = req.state;
        return resp;
    }

    /** Starts the calling app with the packed answer, which its IWWAPI.handleIntent reads. */
    private static void sendResp(Context context, WWAuthMessage.Req req, WWAuthMessage.Resp resp) {
        if (context == null || TextUtils.isEmpty(req.appPkg)) {
            Logger.w(TAG, "sendResp: no calling app", req.appId);
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(req.appPkg);
        if (intent == null) {
            Logger.w(TAG, "sendResp: app not found", req.appPkg);
            return;
        }
        intent.putExtras(BaseMessage.pack(resp));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (sdkDebug) {
            Logger.i(TAG, "sendResp", req.appPkg, resp.transaction, resp.errCode);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Logger.w(TAG, "sendResp", e);
        }
    }
}
