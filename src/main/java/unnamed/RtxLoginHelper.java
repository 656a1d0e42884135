package unnamed;

import com.tencent.wework.foundation.callback.ICommonResponseCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.logic.RtxRplcService;
import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol;

import java.nio.charset.Charset;

/**
 * Logging in a scanned RTX login code through the native core's RtxRplcService: the code's url is
 * sent with a type (0 scanned, 1 confirm, 2 cancel) and the answer goes to the screen; a result
 * that is not 0 is turned into the server's error text.
 */
public final class RtxLoginHelper {

    private static final String TAG = "RtxLoginHelper";

    /** Hears the core's answer to a login request; resp is null when none could be read. */
    public interface RtxLoginListener {
        void onQrLoginResult(int code, int subCode, RTXReplaceProtocol.RTXQrLoginResp resp);
    }

    /** Hears the outcome of a login result: 0, or the result code with its error text. */
    public interface RtxLoginCallback {
        void onResult(int resultCode, String errString);
    }

    /** Where the screen's login stands: state 1 once confirmed or cancelled, with that type. */
    public static class RtxLoginState {
        public int state;
        public int mType;
    }

    private RtxLoginHelper() {
    }

    public static void login(String url, RtxLoginListener listener) {
        loginWithType(url, 0, listener);
    }

    public static void loginWithType(String url, int type, final RtxLoginListener listener) {
        Logger.d(TAG, "loginWithType", type);
        RtxRplcService.getService().RTXQRLogin(StringUtil.nullToEmpty(url), type, new ICommonResponseCallback() {
            @Override
            public void onResult(int errCode, int subCode, byte[] bytes) {
                RTXReplaceProtocol.RTXQrLoginResp resp = null;
                if (errCode == 0 && bytes != null) {
                    try {
                        resp = RTXReplaceProtocol.RTXQrLoginResp.parseFrom(bytes);
                    } catch (Exception e) {
                        Logger.w(TAG, "loginWithType parse", e);
                    }
                }
                Logger.d(TAG, "loginWithType result", errCode, subCode, resp == null ? null : resp.result);
                if (listener != null) {
                    listener.onQrLoginResult(errCode, subCode, resp);
                }
            }
        });
    }

    /** A result of 0 is a success; any other is looked up (for the login state) as an error text. */
    public static void requestLogin(int state, final int result, final RtxLoginCallback callback) {
        if (result == 0) {
            if (callback != null) {
                callback.onResult(0, "");
            }
            return;
        }
        RtxRplcService.getService().RTXQRLoginErrorInfo(result, state, new ICommonResultDataCallback() {
            @Override
            public void onResult(int errCode, byte[] bytes) {
                String errString = errCode == 0 && bytes != null ? new String(bytes, Charset.forName("UTF-8")) : "";
                if (callback != null) {
                    callback.onResult(result, errString);
                }
            }
        });
    }
}
