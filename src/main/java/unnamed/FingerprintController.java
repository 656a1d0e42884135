package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.provider.Settings;

/**
 * Fingerprint unlock for the gesture lock, on the system fingerprint sensor. A start listens for
 * one finger in the current mode: MODE_OPEN turns fingerprint unlock on when a finger passes,
 * MODE_CLOSE turns it off, MODE_VERIFY unlocks. The listener hears each outcome.
 */
@SuppressWarnings("deprecation")
public class FingerprintController {

    public static final int MODE_OPEN = 1;
    public static final int MODE_CLOSE = 2;
    public static final int MODE_VERIFY = 3;

    private static final String KEY_INITIALIZED = "fingerprint_initialized";

    /** Hears a fingerprint check. */
    public interface FingerprintListener {
        /** The finger did not pass, or the sensor failed. */
        void onError();

        /** The finger passed. */
        void onPasswordPassed();

        /** Listening stopped without an answer. */
        void onDismiss();
    }

    private FingerprintListener listener;
    private int mode = MODE_VERIFY;
    private CancellationSignal cancel;

    FingerprintController() {
    }

    private FingerprintManager manager() {
        Context context = ResourceUtil.appContext;
        return context == null ? null : context.getSystemService(FingerprintManager.class);
    }

    public void setListener(FingerprintListener listener) {
        this.listener = listener;
    }

    public void setFingerprintMode(int mode) {
        this.mode = mode;
    }

    /** The device has a fingerprint sensor. */
    public boolean isSupported() {
        FingerprintManager manager = manager();
        try {
            return manager != null && manager.isHardwareDetected();
        } catch (SecurityException e) {
            return false;
        }
    }

    /** The user has fingerprints enrolled in the system. */
    public boolean isEnrolled() {
        FingerprintManager manager = manager();
        try {
            return manager != null && manager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    /** A finger has passed here once, so fingerprint unlock is set up for this app. */
    public boolean isInitialized() {
        return ResourceUtil.appContext.getSharedPreferences("fingerprint", Context.MODE_PRIVATE)
                .getBoolean(KEY_INITIALIZED, false);
    }

    /** Fingerprint unlock can be used now: sensor, fingers, set up and switched on. */
    public boolean isAvailable() {
        return isSupported() && isEnrolled() && isInitialized() && GestureConfigHelper.isFingerprintSwitchOn();
    }

    /** Without enrolled fingers, opens the system security settings; else listens to set up. */
    public void promptFingerprintSetup(Activity activity) {
        if (!isEnrolled()) {
            IntentUtil.startActivity(activity, new Intent(Settings.ACTION_SECURITY_SETTINGS));
            return;
        }
        mode = MODE_OPEN;
        startFingerprint(activity);
    }

    public void startFingerprint(Activity activity) {
        FingerprintManager manager = manager();
        if (manager == null || !isSupported() || !isEnrolled()) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        stopFingerprint(activity);
        final CancellationSignal signal = new CancellationSignal();
        cancel = signal;
        final int runMode = mode;
        try {
            manager.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    onPassed(runMode);
                }

                @Override
                public void onAuthenticationFailed() {
                    if (listener != null) {
                        listener.onError();
                    }
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    if (signal.isCanceled() || errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                        if (listener != null) {
                            listener.onDismiss();
                        }
                    } else if (listener != null) {
                        listener.onError();
                    }
                }
            }, null);
        } catch (SecurityException e) {
            Logger.w("FingerprintController", "startFingerprint", e);
            if (listener != null) {
                listener.onError();
            }
        }
    }

    private void onPassed(int runMode) {
        cancel = null;
        ResourceUtil.appContext.getSharedPreferences("fingerprint", Context.MODE_PRIVATE)
                .edit().putBoolean(KEY_INITIALIZED, true).apply();
        if (runMode == MODE_OPEN) {
            GestureConfigHelper.setFingerprintEnabled(true);
        } else if (runMode == MODE_CLOSE) {
            GestureConfigHelper.setFingerprintEnabled(false);
        }
        if (listener != null) {
            listener.onPasswordPassed();
        }
    }

    /** Stops listening. */
    public void stopFingerprint(Activity activity) {
        CancellationSignal signal = cancel;
        cancel = null;
        if (signal != null && !signal.isCanceled()) {
            signal.cancel();
        }
    }

    /** Stops listening and forgets the listener. */
    public void detach(Activity activity) {
        stopFingerprint(activity);
        listener = null;
    }
}
