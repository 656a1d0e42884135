package unnamed;

import android.app.Activity;
import android.content.Context;

import com.mining.app.zxing.decoding.CaptureActivityHandler;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.api.BusinessCardItem;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.namecard.api.INameCard;

/**
 * What to do with a code read by a scanner or found in a picture: the server is asked for the
 * code's action, a web link opens in the app's web page, a picture of a paper card goes to the
 * card screen; other text, WeChat codes among it, is left to the caller.
 */
public class QrScanHelper implements ScanHelper {

    private static final String TAG = "QrScanHelper";

    /** Scan type flags, as the scanner's decode mode takes them. */
    private static final int SCAN_TYPE_QR = 1;
    private static final int SCAN_TYPE_BARCODE = 2;

    private final Activity mActivity;

    public QrScanHelper(Activity activity) {
        mActivity = activity;
    }

    /** QR_CODE and WX_CODE are QR codes, any other type a barcode; no type is 0. */
    public static int convertScanType(String type) {
        if (StringUtil.isEmpty(type)) {
            return 0;
        }
        return "QR_CODE".equals(type) || "WX_CODE".equals(type) ? SCAN_TYPE_QR : SCAN_TYPE_BARCODE;
    }

    /** A code found in a picture: the first of the two strings that is a web link is handled. */
    public static void handleQrRecognized(String first, String second, Context ctx,
            CaptureActivityHandler handler, QrRecognizer.QrRecognizeCallback callback) {
        handleQrStr(isWebUrl(first) || !isWebUrl(second) ? first : second, ctx, handler, callback);
    }

    public static void handleQrStr(String qrStr, Context ctx, CaptureActivityHandler handler,
            QrRecognizer.QrRecognizeCallback callback) {
        boolean handled = ctx != null && isWebUrl(qrStr);
        Logger.d(TAG, "handleQrStr", handled);
        if (handled) {
            JsWebLauncher.openUrl(ctx, "", qrStr.trim());
        }
        if (callback != null) {
            callback.onRecognized(handled);
        }
    }

    /** A WeChat user code on a business card: it is not looked up, and cb hears error 1. */
    public static void handleWechatCard(Context ctx, String scanResultString, BusinessCardItem card,
            ICommonCallback cb) {
        Logger.d(TAG, "handleWechatCard not handled");
        if (cb != null) {
            cb.call(1, 0, 0, null);
        }
    }

    /**
     * Asks the server what the code asks the program to do (OpenApiService.GetUrlActionCode, for
     * a scan); cb hears the code, where it came from and the action's type (0 when the server
     * gives none or fails). The program runs no action of its own for a code here, so the caller
     * handles the code (handled is false). True: cb will be answered.
     */
    public static boolean needGetUrlActionCode(Context ctx, final String qrStr, final String fromPage,
            final UrlActionResolver.UrlActionCallback cb) {
        if (cb == null) {
            return false;
        }
        IOpenApi.get().GetUrlActionCode(qrStr, String.valueOf(SCAN_TYPE_QR), new OpenApiEngineKey.UrlActionCodeCallback() {
            @Override
            public void onGetUrlActionCodeCallback(int errorCode, String actionCode, String expiredData,
                    WwOpenapi.GetUrlActionCodeResp data) {
                Logger.d(TAG, "GetUrlActionCode", errorCode, actionCode);
                int type = 0;
                if (errorCode == 0 && !StringUtil.isEmpty(actionCode)) {
                    try {
                        type = Integer.parseInt(actionCode.trim());
                    } catch (NumberFormatException e) {
                        Logger.w(TAG, "GetUrlActionCode", actionCode);
                    }
                }
                cb.onDecodeResult(qrStr, fromPage, false, type);
            }
        });
        return true;
    }

    public static boolean needGetUrlActionCodeByCard(Context ctx, String scanResultString, String fromPage,
            BusinessCardItem card, UrlActionResolver.UrlActionCallback cb) {
        return needGetUrlActionCode(ctx, scanResultString, fromPage, cb);
    }

    private static boolean isWebUrl(String text) {
        if (text == null) {
            return false;
        }
        String s = text.trim().toLowerCase();
        return s.startsWith("http://") || s.startsWith("https://");
    }

    @Override
    public void handleUrl(String text, String codeType, boolean fromAlbum, CaptureActivityHandler handler) {
        handleQrStr(text, mActivity, handler, null);
    }

    @Override
    public boolean needGetUrlActionCode(Activity activity, String text, String codeType,
            UrlActionResolver.UrlActionCallback cb) {
        return needGetUrlActionCode((Context) activity, text, codeType, cb);
    }

    /**
     * A picture of a paper card: the card screen uploads and reads it (VcardrecognizeService), then
     * looks up the people on it (TYPE_OCR) or shows the card to confirm as a remark
     * (TYPE_OCR_REMARK).
     */
    @Override
    public void handleOcrResult(String path, String from, CaptureActivityHandler handler) {
        Logger.d(TAG, "handleOcrResult", from);
        int formType = "TYPE_OCR_REMARK".equals(from) ? 2 : 1;
        ResourceUtil.startActivity(mActivity,
                INameCard.get().obtainIntent_NameCardUpLoadActivity(mActivity, path, true, false, 4, formType));
    }
}
