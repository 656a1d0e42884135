/*
 * Hands a local image to the app in QQ_PACKAGE through an ACTION_SEND intent and reports the
 * result to the listener. The listener gets onComplete once that app's screen is started, and
 * onError when there is no input or the start fails.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.File;

/**
 * Shares a local image to QQ through the system share intent, and tells the listener how the
 * hand-over went.
 */
public final class QqShareManager {
    private static final String TAG = "QqShareManager";
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final QqShareManager INSTANCE = new QqShareManager();

    private QqShareManager() {
    }

    public static QqShareManager getInstance() {
        return INSTANCE;
    }

    public boolean shareImageToQq(Activity activity, String path, IUiListener listener) {
        // A missing activity or path is reported through the listener and returns false without
        // trying to share.
        if (activity == null || TextUtils.isEmpty(path)) {
            if (listener != null) {
                listener.onError(new UiError(-1, "no image", path));
            }
            return false;
        }
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI it is given.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Limits the intent to that one app, so no chooser is shown; if the app is missing,
        // startActivity throws.
        intent.setPackage(QQ_PACKAGE);
        try {
            activity.startActivity(intent);
            if (listener != null) {
                // This means only that the share screen started, not that the user shared the
                // image.
                listener.onComplete(path);
            }
            return true;
        } catch (RuntimeException e) {
            Logger.w(TAG, "shareImageToQq", e);
            if (listener != null) {
                listener.onError(new UiError(-1, String.valueOf(e.getMessage()), path));
            }
            return false;
        }
    }
}
