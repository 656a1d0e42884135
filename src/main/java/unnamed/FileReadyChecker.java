package unnamed;

import android.app.Activity;

import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.logic.LocalEncryptGlobalManager;
import com.tencent.wework.foundation.logic.LocalEncryptUtil;

import java.io.File;

/**
 * Makes a downloaded file ready to open: with local encryption on, the file is decrypted to a temp
 * copy off the main thread. The callback gets, on the main thread, 0 and the path to open, or -1
 * and the given path when that file is missing.
 */
public final class FileReadyChecker {

    private FileReadyChecker() {
    }

    /** True when local file encryption is set up (its key file exists). */
    public static boolean isOpenEncrypt() {
        return new File(LocalEncryptGlobalManager.KEY_PATH).isFile();
    }

    public static void checkReady(final String path, final ICommonStringCallback callback) {
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                String ready = path;
                if (path != null && isOpenEncrypt()) {
                    String decrypted = LocalEncryptUtil.decryptLocalFileToTempPath(path);
                    if (decrypted != null && !decrypted.isEmpty()) {
                        ready = decrypted;
                    }
                }
                final String result = ready;
                final int code = result != null && new File(result).isFile() ? 0 : -1;
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(code, result);
                        }
                    }
                });
            }
        });
    }

    public static void checkReady(Activity activity, String path, ICommonStringCallback callback) {
        checkReady(path, callback);
    }

    public static void check(Activity activity, String path, ICommonStringCallback callback) {
        checkReady(path, callback);
    }
}
