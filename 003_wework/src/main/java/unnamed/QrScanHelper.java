package unnamed;

import android.app.Activity;
import android.content.Context;

import com.mining.app.zxing.decoding.CaptureActivityHandler;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.api.BusinessCardItem;
import com.tencent.wework.foundation.callback.ICommonCallback;

/**
 * What to do with a code read by a scanner or found in a picture: a web link opens in the app's
 * web page; other text is left to the caller. WeChat codes need the WeChat SDK, which this build
 * lacks, so they are never handled here.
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

    /** A WeChat user code on a business card; not handled without the WeChat SDK (error 1). */
    public static void handleWechatCard(Context ctx, String scanResultString, BusinessCardItem card,
            ICommonCallback cb) {
        Logger.d(TAG, "handleWechatCard not handled");
        if (cb != null) {
            cb.call(1, 0, 0, null);
        }
    }

    /**
     * Answers cb with the code's action. No action codes are known here, so the code comes back
     * as it is, not handled, type 0. True: cb was answered.
     */
    public static boolean needGetUrlActionCode(Context ctx, String qrStr, String fromPage,
            UrlActionResolver.UrlActionCallback cb) {
        if (cb == null) {
            return false;
        }
        cb.onDecodeResult(qrStr, fromPage, false, 0);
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

    @Override
    public void handleOcrResult(String path, String from, CaptureActivityHandler handler) {
        Logger.d(TAG, "handleOcrResult not handled", from);
    }
}
