/*
 * Holds one process-wide detector that turns raw sensor angles from an OrientationEventListener
 * into the nearest quarter turn and passes each change to the current listener. The constructor
 * wires the sensor callback. start stores the listener and turns the sensor on only when the
 * device can detect orientation; stop turns it off and drops the listener. The last rounded angle
 * stays in orientation: the callback compares against it so a repeated angle is not reported
 * twice, and isPortrait reads it.
 */
package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Follows how the device is held, from the orientation sensor, rounded to 0, 90, 180 or 270
 * degrees; the listener hears each change while the detector runs.
 */
public class OrientationDetector {

    /** The listener under the detector's name. */
    public interface OrientationListener extends unnamed.OrientationListener {
    }

    /**
     * volatile so the double-checked locking below never hands out a half-built detector.
     */
    private static volatile OrientationDetector instance;

    private final OrientationEventListener eventListener;
    private unnamed.OrientationListener listener;
    /**
     * Starts at 0, so a first reading that rounds to 0 is not reported.
     */
    private int orientation = 0;

    public static OrientationDetector getInstance(Context context) {
        if (instance == null) {
            synchronized (OrientationDetector.class) {
                if (instance == null) {
                    // Keeps the application context when there is one, rather than the caller's
                    // context, since the detector lives as long as the process.
                    instance = new OrientationDetector(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    private OrientationDetector(Context context) {
        eventListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Rounds to the nearest multiple of 90 and wraps 360 to 0: 44 gives 89/90 = 0, so
                // 0; 46 gives 91/90 = 1, so 90; 330 gives 375/90 = 4, and 4 % 4 = 0, so 0.
                int rounded = ((degrees + 45) / 90 % 4) * 90;
                if (rounded != orientation) {
                    orientation = rounded;
                    // Reads the field once, so the null check and the call see the same listener
                    // even if setListener or stop changes it meanwhile.
                    unnamed.OrientationListener l = listener;
                    if (l != null) {
                        l.onOrientationChange(rounded);
                    }
                }
            }
        };
    }

    public void setListener(unnamed.OrientationListener listener) {
        this.listener = listener;
    }

    /** Starts following the sensor; the listener given here hears the changes. */
    public void start(unnamed.OrientationListener listener) {
        this.listener = listener;
        // Without a usable sensor the detector stays off and the listener hears nothing.
        if (eventListener.canDetectOrientation()) {
            eventListener.enable();
        }
    }

    public void stop() {
        eventListener.disable();
        // orientation keeps its last value, so isPortrait still answers from the last reading
        // after stop.
        listener = null;
    }

    public boolean isPortrait() {
        return orientation == 0 || orientation == 180;
    }
}
