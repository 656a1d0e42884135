package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.wework.manufacturer.ManufacturerHelper;

/**
 * Puts the unread count on the app's launcher icon, the way this device's maker supports, after
 * an optional delay; then runs the given follow-up, if any, on the main thread.
 */
public class BadgeHelper {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void setBadge(Context context, final int count, long delayMillis, final Runnable then) {
        final Context app = context != null ? context.getApplicationContext() : ResourceUtil.getAppContext();
        Runnable apply = new Runnable() {
            @Override
            public void run() {
                boolean ok = ManufacturerHelper.INSTANCE.getManufacturer().setBadge(app, count);
                Logger.d("BadgeHelper", "setBadge", count, ok);
                if (then != null) {
                    then.run();
                }
            }
        };
        if (delayMillis > 0) {
            handler.postDelayed(apply, delayMillis);
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            apply.run();
        } else {
            handler.post(apply);
        }
    }
}
