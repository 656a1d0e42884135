/*
 * Sends every share and WeChat request of the app through one singleton, whose many aliases funnel
 * into isWechatInstalled, shareLink, sendFile, the notices or noSdk. Text and files become
 * ACTION_SEND intents pinned to the WeChat package by start. start checks for WeChat first, then
 * answers RESP_OK when startActivity returns and RESP_FAILED when it throws. Every answer is
 * posted to a Handler on the main looper, so listeners run on the main thread and, for a caller on
 * that thread, only after the share method has returned. The only shared state is the static
 * mockWechatNotInstalled switch, read by each installed check.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/**
 * Sharing to WeChat. WeChat counts as there when its app is installed (and the debug switch
 * mockWechatNotInstalled is off). Links, pictures and files go to it as an Android share
 * (ACTION_SEND to the WeChat app); a pay, mini-program, card or business request needs WeChat's
 * own SDK, which this build lacks, so it fails. A listener hears RESP_OK once the share screen was
 * started and RESP_FAILED otherwise, on the main thread.
 */
public final class ShareManager {

    /** Hears the end of a request to WeChat: code RESP_OK or RESP_FAILED, and a message. */
    public interface WxSdkRespListener {
        /**
         * msg is empty on RESP_OK and otherwise a short reason, such as "no file" or an
         * exception's message.
         */
        void onWxSdkRespCallback(int code, String msg);
    }

    /** The same listener under the name some callers use. */
    public interface WxShareCallback extends WxSdkRespListener {
    }

    /**
     * RESP_OK means only that WeChat's share screen was started, not that the user finished
     * sharing.
     */
    public static final int RESP_OK = 0;
    public static final int RESP_FAILED = -1;

    /** Debug switch: WeChat counts as not installed. */
    public static boolean mockWechatNotInstalled;

    private static final String TAG = "ShareManager";
    /**
     * Both looked up by isWechatInstalled and set on each intent in start, so a share can open
     * only WeChat and fails when WeChat has no activity for it.
     */
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    /** The text shown when WeChat is not installed. */
    private static final int STRING_WECHAT_NOT_INSTALLED = 2131829385;

    private static final ShareManager INSTANCE = new ShareManager();

    /**
     * Bound to the main looper when the class loads, so answers land on the main thread whatever
     * thread made the request.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ShareManager() {
    }

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up for an Android share; kept for callers that prepare before a request. */
    public void init() {
    }

    // ---- is WeChat there (the names callers use)

    public boolean isWechatInstalled() {
        // Tested first, so the switch wins even when WeChat is installed.
        if (mockWechatNotInstalled) {
            return false;
        }
        Context context = ResourceUtil.getAppContext();
        // Without an app context there is no package manager to ask, so WeChat counts as absent.
        if (context == null) {
            return false;
        }
        try {
            // Flags 0 asks for no extra package data; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Each alias check below returns exactly isWechatInstalled, so they all agree at every moment.
     */
    public boolean isAvailable() {
        return isWechatInstalled();
    }

    public boolean isWxInstalled() {
        return isWechatInstalled();
    }

    public boolean isWxAvailable() {
        return isWechatInstalled();
    }

    public boolean isWxRegistered() {
        return isWechatInstalled();
    }

    public boolean isWxAppInstalled() {
        return isWechatInstalled();
    }

    public boolean isWeixinInstalled() {
        return isWechatInstalled();
    }

    public boolean isWechatShareEnabled() {
        return isWechatInstalled();
    }

    public boolean isWechatShareAvailable() {
        return isWechatInstalled();
    }

    public boolean isShareToWxEnabled() {
        return isWechatInstalled();
    }

    public boolean isShareEnabled() {
        return isWechatInstalled();
    }

    public boolean isShareAvailable() {
        return isWechatInstalled();
    }

    public boolean isSharable() {
        return isWechatInstalled();
    }

    public boolean isEnabled() {
        return isWechatInstalled();
    }

    public boolean canShareToWx() {
        return isWechatInstalled();
    }

    /**
     * The context argument is not read; the app context from ResourceUtil is used.
     */
    public boolean isWxAvailable(Context context) {
        return isWechatInstalled();
    }

    /** Whether the user's card can go to WeChat. */
    public boolean isCardEnabled() {
        return isWechatInstalled();
    }

    public boolean isCardReady() {
        return isWechatInstalled();
    }

    /**
     * Whether WeChat supports the feature of this SDK level. Telling the level needs WeChat's SDK;
     * an installed WeChat counts as supporting it.
     */
    public boolean isSwitchOn(int sdkLevel) {
        // sdkLevel is not read, so every level gets the same answer.
        return isWechatInstalled();
    }

    // ---- notices

    public void showTips(Context context, CharSequence text) {
        // The context is not read; the toast goes through ToastUtil.
        ToastUtil.show(text, 0);
    }

    /**
     * showWxUnavailable, requestWxInstall and showNotAvailable below all come down to this same
     * toast.
     */
    public void notifyNotInstalled(Context context) {
        ToastUtil.show(ResourceUtil.getString(STRING_WECHAT_NOT_INSTALLED), 0);
    }

    public void showWxUnavailable(Context context) {
        notifyNotInstalled(context);
    }

    public void requestWxInstall(Context context) {
        notifyNotInstalled(context);
    }

    public void showNotAvailable(Context context) {
        notifyNotInstalled(context);
    }

    public void showWxNotInstalledDialog(Context context) {
        showMessageDialog(context, ResourceUtil.getString(STRING_WECHAT_NOT_INSTALLED));
    }

    public void showWxNotInstalledTip(Context context, CharSequence text) {
        showMessageDialog(context, text);
    }

    public void showTip(Context context, CharSequence text) {
        showMessageDialog(context, text);
    }

    public void showTipDialog(Context context, CharSequence text) {
        showMessageDialog(context, text);
    }

    /** A dialog with the text and an OK button; a toast when context is no screen. */
    public void showMessageDialog(Context context, CharSequence text) {
        // An AlertDialog needs an activity window, so any other context gets the toast instead.
        if (context instanceof android.app.Activity) {
            new android.app.AlertDialog.Builder(context).setMessage(text)
                    .setPositiveButton(android.R.string.ok, null).show();
        } else {
            ToastUtil.show(text, 0);
        }
    }

    /** The card can go to WeChat once WeChat is there; tells the user when it is not. */
    public void setupCard(Context context) {
        // Only warns; there is nothing to set up when WeChat is present.
        if (!isWechatInstalled()) {
            notifyNotInstalled(context);
        }
    }

    public boolean enableShare(Context context) {
        // The notice comes before the result, so a false return has already shown the user why.
        setupCard(context);
        return isWechatInstalled();
    }

    public boolean startWxShare(Context context) {
        // Same as enableShare, including the not-installed toast as a side effect.
        return enableShare(context);
    }

    /** Nothing to register for an Android share. */
    public void registerApp() {
    }

    // ---- links

    public boolean shareLink(String url, String title, String description, Bitmap thumb, boolean timeline, WxSdkRespListener listener) {
        // thumb and timeline are not read and the link goes out as plain text; for example title
        // "A", an empty description and url "u" give "A\nu".
        return sendText(join(title, description, url), listener);
    }

    public boolean shareLinkWithBitmap(String url, String title, String description, Bitmap thumb, boolean timeline, WxSdkRespListener listener) {
        // This and the other link aliases pass straight to shareLink, so all of them drop thumb
        // too.
        return shareLink(url, title, description, thumb, timeline, listener);
    }

    public boolean shareLinkWithImage(String url, String title, String description, Bitmap thumb, boolean timeline, WxSdkRespListener listener) {
        return shareLink(url, title, description, thumb, timeline, listener);
    }

    public boolean sendLink(String url, String title, String description, Bitmap thumb, boolean timeline, WxSdkRespListener listener) {
        return shareLink(url, title, description, thumb, timeline, listener);
    }

    public boolean sendLinkWithThumb(String url, String title, String description, Bitmap thumb, boolean timeline, WxSdkRespListener listener) {
        return shareLink(url, title, description, thumb, timeline, listener);
    }

    // ---- pictures

    public boolean shareImage(Context context, String path, String title, String description, boolean timeline, WxSdkRespListener listener) {
        // title, description and timeline are not read; only the file at path is sent.
        return sendFile(context, path, "image/*", listener);
    }

    /** thumbPath and scene (chat or moments) are not used by an Android share. */
    public boolean shareImage(Context context, String path, String thumbPath, String title, String description, int scene, WxSdkRespListener listener) {
        // scene is not read, so chat and moments shares behave the same.
        return sendFile(context, path, "image/*", listener);
    }

    public boolean shareImage(Context context, Bitmap bitmap, String title, String description, boolean timeline, WxSdkRespListener listener) {
        // The bitmap goes to a cache file first; a null bitmap or a failed write gives a null
        // path, which sendFile answers with "no file".
        return sendFile(context, saveBitmap(context, bitmap), "image/*", listener);
    }

    public boolean shareImageToWx(Context context, String path, String title, String description, boolean timeline, WxSdkRespListener listener) {
        return shareImage(context, path, title, description, timeline, listener);
    }

    public boolean shareImageToWx(Context context, Bitmap bitmap, String title, String description, boolean timeline, WxSdkRespListener listener) {
        return shareImage(context, bitmap, title, description, timeline, listener);
    }

    public boolean shareImageToWechat(Context context, Bitmap bitmap, String title, String description, boolean timeline, WxSdkRespListener listener) {
        return shareImage(context, bitmap, title, description, timeline, listener);
    }

    public boolean shareBitmapToWx(Context context, Bitmap bitmap, String title, String description, boolean timeline, WxSdkRespListener listener) {
        return shareImage(context, bitmap, title, description, timeline, listener);
    }

    public boolean shareImageFileToWx(Context context, String path, String title, String description, boolean timeline, WxSdkRespListener listener) {
        return shareImage(context, path, title, description, timeline, listener);
    }

    // ---- files; description (the size) and icon are for WeChat's card, not used here

    public boolean shareFile(Context context, String path, String title, String description, boolean timeline, WxSdkRespListener listener) {
        return sendFile(context, path, "*/*", listener);
    }

    public boolean shareFile(Context context, String path, String title, String description, int icon, boolean timeline, WxSdkRespListener listener) {
        return sendFile(context, path, "*/*", listener);
    }

    public boolean shareFileToWx(Context context, String path, String title, String description, int icon, boolean timeline, WxSdkRespListener listener) {
        return shareFile(context, path, title, description, icon, timeline, listener);
    }

    public boolean shareFileToWechat(Context context, String path, String title, String description, int icon, boolean timeline, WxSdkRespListener listener) {
        return shareFile(context, path, title, description, icon, timeline, listener);
    }

    public boolean shareFileToWeChat(Context context, String path, String title, String description, int icon, boolean timeline, WxSdkRespListener listener) {
        return shareFile(context, path, title, description, icon, timeline, listener);
    }

    // ---- requests that need WeChat's SDK

    public boolean sendPayReq(PayReq req, WxSdkRespListener listener) {
        // req is not read; the listener hears RESP_FAILED and the call returns false.
        return noSdk("pay", listener);
    }

    public boolean sendReq(WXLaunchMiniProgram.Req req, WxSdkRespListener listener) {
        // The launch request is not read; every launch fails the same way.
        return noSdk("launch mini program", listener);
    }

    public boolean sendReq(PayReq req, WxSdkRespListener listener) {
        return sendPayReq(req, listener);
    }

    /** The next answer leaves the activity in front open; this manager closes none. */
    public void ignoreFrontActivityFinish() {
    }

    public boolean sendMiniProgram(String webUrl, String userName, String path, String title, String description, Bitmap thumb, WxSdkRespListener listener) {
        return noSdk("send mini program", listener);
    }

    public boolean shareCard(int cardType, byte[] cardContent, WxSdkRespListener listener) {
        return noSdk("share card", listener);
    }

    /** The card as the picture at path. */
    public boolean shareCard(Context context, String path, String title, String description, boolean timeline, WxSdkRespListener listener) {
        // A card given as a picture path goes out as an ordinary image share.
        return shareImage(context, path, title, description, timeline, listener);
    }

    public boolean launchMiniProgram(WXLaunchMiniProgram.Req req, WxSdkRespListener listener) {
        return sendReq(req, listener);
    }

    public boolean shareMiniProgram(String webUrl, String userName, String path, String title, String description, Bitmap thumb, WxSdkRespListener listener) {
        return sendMiniProgram(webUrl, userName, path, title, description, thumb, listener);
    }

    /** Signing in with WeChat needs its SDK: not ready. */
    public boolean ensureLoggedIn(Context context) {
        // With no listener the failure is only logged and returned as false.
        return noSdk("sign in", null);
    }

    /** WeChat's own code scanner needs its SDK. */
    public boolean startScan() {
        return noSdk("scan", null);
    }

    public boolean launchWxBusiness(int businessType, Map<String, String> params) {
        // params is not read; businessType appears only in the log line.
        return noSdk("business " + businessType, null);
    }

    // ----

    private boolean noSdk(String what, WxSdkRespListener listener) {
        Logger.w(TAG, what + ": needs the WeChat SDK");
        // Answers before returning false, so a caller with a listener learns of the failure both
        // ways.
        answer(listener, RESP_FAILED, "WeChat SDK not available");
        return false;
    }

    /**
     * Always uses the app context rather than a caller's screen.
     */
    private boolean sendText(String text, WxSdkRespListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return start(ResourceUtil.getAppContext(), intent, listener);
    }

    private boolean sendFile(Context context, String path, String type, WxSdkRespListener listener) {
        // A null or empty path fails here, before WeChat is even looked for.
        if (TextUtils.isEmpty(path)) {
            answer(listener, RESP_FAILED, "no file");
            return false;
        }
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        // WeChat receives a URI to read the file from, not the bytes or the path as text.
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read a content URI it is handed.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return start(context, intent, listener);
    }

    private boolean start(Context context, Intent intent, WxSdkRespListener listener) {
        // Tested here too, so each intent-based share fails with a clear message when WeChat is
        // missing, whichever alias was called.
        if (!isWechatInstalled()) {
            answer(listener, RESP_FAILED, "WeChat not installed");
            return false;
        }
        // A null context falls back to the app context.
        Context c = context != null ? context : ResourceUtil.getAppContext();
        intent.setPackage(WECHAT_PACKAGE);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an activity.
        if (!(c instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // ActivityNotFoundException, thrown when WeChat has no activity for the intent's type, is
        // a RuntimeException and ends here as RESP_FAILED.
        try {
            c.startActivity(intent);
            // Reported as soon as startActivity returns, before the user has picked a chat.
            answer(listener, RESP_OK, "");
            return true;
        } catch (RuntimeException e) {
            Logger.w(TAG, "start", e);
            // String.valueOf turns a null message into the text "null" rather than passing null
            // on.
            answer(listener, RESP_FAILED, String.valueOf(e.getMessage()));
            return false;
        }
    }

    private void answer(final WxSdkRespListener listener, final int code, final String msg) {
        // A null listener is allowed; the outcome is then known only from the return value.
        if (listener == null) {
            return;
        }
        // Posting defers the call even on the main thread, so a listener never runs inside a share
        // call made from there.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onWxSdkRespCallback(code, msg);
            }
        });
    }

    /** The bitmap as a PNG in the app's cache, for sharing; null when it cannot be written. */
    private static String saveBitmap(Context context, Bitmap bitmap) {
        Context c = context != null ? context : ResourceUtil.getAppContext();
        if (bitmap == null || c == null) {
            return null;
        }
        // Prefers the external cache and falls back to the internal one when that is unavailable;
        // the millisecond stamp keeps files from shares made in different milliseconds apart.
        File file = new File(c.getExternalCacheDir() != null ? c.getExternalCacheDir() : c.getCacheDir(),
                "share_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Logger.w(TAG, "saveBitmap", e);
            return null;
        }
    }

    private static String join(String title, String description, String url) {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{title, description, url}) {
            // Null or empty parts are skipped and a newline goes only between kept parts, so no
            // blank lines appear; all three empty gives "".
            if (!TextUtils.isEmpty(part)) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
