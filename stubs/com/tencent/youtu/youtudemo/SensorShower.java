// Stand-in for com.tencent.youtu.youtudemo.SensorShower (demo code of the maker's Youtu face-liveness SDK): reports the ambient light (lux) from
// the light sensor.
package com.tencent.youtu.youtudemo;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorShower {
    public interface OnGetValue {
        void onGetValue(float value);
    }

    private static SensorShower instance;
    private SensorManager sensorManager;
    private SensorEventListener listener;

    public static synchronized SensorShower getInstance() {
        if (instance == null) {
            instance = new SensorShower();
        }
        return instance;
    }

    /** Starts reporting to callback; replaces an earlier callback. Does nothing without a light sensor. */
    public void start(Context context, final OnGetValue callback) {
        if (sensorManager != null && listener != null) {
            sensorManager.unregisterListener(listener);
        }
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor light = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (light == null) {
            return;
        }
        listener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                if (callback != null && event.values.length > 0) {
                    callback.onGetValue(event.values[0]);
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        sensorManager.registerListener(listener, light, SensorManager.SENSOR_DELAY_NORMAL);
    }
}
