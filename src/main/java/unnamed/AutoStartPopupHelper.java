package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;

/**
 * Asks the user once to let the app start by itself, and opens the system screen for it; only on
 * devices that have such a screen.
 */
public class AutoStartPopupHelper {

    private static final String TAG = "AutoStartPopupHelper";
    private static final String KEY_POPPED = "auto_start_popup_times";

    /** Looks up this device's auto-start screen ahead of the popup. */
    public static void init() {
        Logger.d(TAG, "init", AdapterConfigManager.getInstance().getAutoStartCmpConfig());
    }

    public static void showPopup(final Activity activity) {
        final AutoStartCmpConfig config = AdapterConfigManager.getInstance().getAutoStartCmpConfig();
        if (activity == null || activity.isFinishing() || config == null || !config.isValid()) {
            return;
        }
        if (ConfigFactory.getInstance().getPreferences().getBoolean(KEY_POPPED, false)) {
            return;
        }
        ConfigFactory.getInstance().getPreferences().setBoolean(KEY_POPPED, true);
        new AlertDialog.Builder(activity)
                .setMessage("Allow the app to start automatically, so that you receive new messages in time.")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            activity.startActivity(config.toIntent());
                        } catch (ActivityNotFoundException | SecurityException e) {
                            Logger.w(TAG, "showPopup", config, e);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
