/*
 * Tracks the proximity sensor between start and stop, keeping in a volatile flag whether the last
 * reading was below the sensor's maximum range, so isNear can read it from any thread. The one
 * shared instance registers itself with the app context's sensor service once per start, and stop
 * unregisters it and clears the flag so a stale near never outlasts a session.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Follows the proximity sensor while started: whether something (an ear) is close to the phone.
 */
public final class ProximityEngine implements SensorEventListener {

    private static final ProximityEngine sInstance = new ProximityEngine();

    private SensorManager sensorManager;
    private volatile boolean near;

    public static ProximityEngine getInstance() {
        return sInstance;
    }

    /**
     * Returning when already registered stops repeated starts from adding the listener twice; with
     * no app context, sensor service or proximity sensor it leaves sensorManager null, so a later
     * start tries again.
     */
    public synchronized void start() {
        if (sensorManager != null) {
            return;
        }
        Context context = ResourceUtil.appContext;
        SensorManager sm = context == null ? null : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sm == null ? null : sm.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        if (sensor == null) {
            return;
        }
        sm.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager = sm;
    }

    public synchronized void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
        near = false;
    }

    /** Whether the phone is held close, when the phone's own sensor is asked for. */
    public boolean isNear(boolean phoneProximity) {
        return phoneProximity && near;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A reading below the maximum range counts as near: a sensor reporting only 0 or its
        // maximum of 5 gives near for 0 and far for 5.
        near = event.values.length > 0 && event.values[0] < event.sensor.getMaximumRange();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
