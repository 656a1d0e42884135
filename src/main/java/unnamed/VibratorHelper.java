package unnamed;

import android.content.Context;
import android.os.Vibrator;

/**
 * Gives short vibrations as touch feedback, through the system vibrator of the application
 * context.
 */
public class VibratorHelper {
    private static final String TAG = "VibratorHelper";
    private static volatile VibratorHelper instance;

    public static VibratorHelper getInstance() {
        if (instance == null) {
            synchronized (VibratorHelper.class) {
                if (instance == null) {
                    instance = new VibratorHelper();
                }
            }
        }
        return instance;
    }

    private VibratorHelper() {
    }

    /**
     * Vibrates for the given milliseconds; does nothing without a vibrator.
     */
    public void vibrate(long millis) {
        Context context = ResourceUtil.appContext;
        if (context == null || millis <= 0) {
            return;
        }
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(millis);
            }
        } catch (Exception e) {
            Logger.w(TAG, "vibrate", e);
        }
    }
}
