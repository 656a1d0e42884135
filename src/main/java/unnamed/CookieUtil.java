package unnamed;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.wework.foundation.callback.IExchangeStCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.LoginService;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;

/**
 * Gives pages of the app's doc and drive sites the user's login: the service ticket (st) and the
 * user's vid as cookies of the page's URL.
 */
public class CookieUtil {

    /** Hears that url was given the login (authedUrl null when that failed). */
    public interface UrlAuthCallback {
        void onUrlAuthed(String authedUrl, WwLoginKeys.LoginKeys loginKeys);
    }

    /** Receives the client session ticket (null when it could not be had). */
    public interface CstCallback {
        void onResult(int errCode, String cst);
    }

    private static final String TAG = "CookieUtil";

    public static void setCookie(String url, String cookie) {
        CookieManager.getInstance().setCookie(url, cookie);
        CookieManager.getInstance().flush();
    }

    public static void addCookie(String url, String cookie) {
        setCookie(url, cookie);
    }

    /** A page of the doc or drive sites, which needs the login. */
    public static boolean isAuthRequired(String url) {
        return UrlUtil.needAuth(url);
    }

    /** Exchanges the login for a service ticket and sets it, with vid, as cookies of url. */
    public static void authUrl(final String url, final long vid, final UrlAuthCallback callback) {
        loginService().ExchangeSt(new IExchangeStCallback() {
            @Override
            public void onResult(int errorCode, WwLoginKeys.LoginKeys keys, Common.UserInfo userInfo) {
                if (errorCode != 0 || keys == null) {
                    Logger.w(TAG, "authUrl: exchangeSt failed", errorCode);
                    if (callback != null) {
                        callback.onUrlAuthed(null, null);
                    }
                    return;
                }
                setCookie(url, "wwapp.vid=" + vid);
                setCookie(url, "wwapp.st=" + StringUtil.fromBytes(keys.st));
                if (callback != null) {
                    callback.onUrlAuthed(url, keys);
                }
            }
        });
    }

    public static void authorizeUrl(String url, long vid, UrlAuthCallback callback) {
        authUrl(url, vid, callback);
    }

    /** Exchanges the login for a service ticket and hands back the client session ticket made from it. */
    public static void requestCst(final CstCallback callback) {
        final LoginService service = loginService();
        service.ExchangeSt(new IExchangeStCallback() {
            @Override
            public void onResult(int errorCode, WwLoginKeys.LoginKeys keys, Common.UserInfo userInfo) {
                byte[] cst = errorCode == 0 && keys != null ? service.CalcCST(keys) : null;
                callback.onResult(errorCode, cst == null ? null : StringUtil.fromBytes(cst));
            }
        });
    }

    private static LoginService loginService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService();
    }
}
