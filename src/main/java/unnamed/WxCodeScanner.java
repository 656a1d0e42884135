package unnamed;

import android.app.Activity;

import com.mining.app.zxing.decoding.CaptureActivityHandler;
import com.tencent.wework.login.controller.LoginScannerActivity;

import java.lang.ref.WeakReference;

/**
 * Codes of WeChat (mini program and WeChat login codes) met by the scanners. Reading them needs
 * the WeChat SDK, which this build lacks: the session takes no code, so the scanner handles it.
 */
public class WxCodeScanner {

    private static final String TAG = "WxCodeScanner";

    private static WeakReference<Activity> sScanner = new WeakReference<>(null);
    private static final WxCodeScanSession sSession = new WxCodeScanSession();

    /** The scanner screen that is open; the login scanner gets the helper that handles what it reads. */
    public static void attach(Activity activity) {
        sScanner = new WeakReference<>(activity);
        if (activity instanceof LoginScannerActivity) {
            ((LoginScannerActivity) activity).setCallback(new QrScanHelper(activity));
        }
    }

    public static Activity getAttached() {
        return sScanner.get();
    }

    public static WxCodeScanSession getSession() {
        return sSession;
    }

    /** A scanner screen that can show a hint line and the flashlight tip. */
    public interface WxCodeScanListener {
        void showHint(String content);

        void showFlashTip(boolean state);
    }

    /** Handles what the scanner read: a url (or code) and the result of a card picture. */
    public interface WxCodeCallback {
        void handleUrl(String text, String codeType, boolean fromAlbum, CaptureActivityHandler handler);

        void handleOcrResult(String path, String from, CaptureActivityHandler handler);

        /** Works out what the code asks for; cb hears it. True: cb was answered. */
        boolean needGetUrlActionCode(Activity activity, String text, String codeType,
                UrlActionResolver.UrlActionCallback cb);
    }

    public static class WxCodeScanSession {

        /**
         * True when the code was a WeChat code and was handled here (source 1 camera, 2 album);
         * false leaves it to the scanner.
         */
        public boolean jumpWxCodeScan(Activity activity, String codeType, String text, boolean finishOnJump,
                Object extra, int source) {
            Logger.d(TAG, "jumpWxCodeScan not handled ", codeType, source);
            return false;
        }
    }
}
