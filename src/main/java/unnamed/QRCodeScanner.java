package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.wework.login.api.IAccount;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the app's code scanner from a screen. The scanner deals with the code itself, so the
 * result only tells whether it opened: code 0 with errMsg "scanQRCode:ok", or -1 with
 * "scanQRCode:fail".
 */
public final class QRCodeScanner {

    private final Activity activity;

    private QRCodeScanner(Activity activity) {
        this.activity = activity;
    }

    /** The scanner opened from the activity. */
    public static QRCodeScanner getScanner(Activity activity) {
        return new QRCodeScanner(activity);
    }

    /** Opens the scanner; the args of the page are not needed by it. */
    public static void startScan(QRCodeScanner scanner, Bundle args, ResultCallback callback) {
        boolean started = scanner != null && scanner.activity != null && !scanner.activity.isFinishing()
                && IAccount.get().startScanner(scanner.activity);
        Map<String, Object> result = new HashMap<>();
        result.put("errMsg", started ? "scanQRCode:ok" : "scanQRCode:fail");
        if (callback != null) {
            callback.onResult(started ? 0 : -1, result);
        }
    }
}
