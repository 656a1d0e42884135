package unnamed;

/**
 * Bluetooth GATT characteristic UUIDs of the health profiles (Bluetooth SIG assigned numbers). The
 * step and light characteristics belong to a vendor profile whose UUIDs are not known here; they
 * are null, so no data matches them.
 */
public final class GattUuids {

    private static String sig(String shortId) {
        return "0000" + shortId + "-0000-1000-8000-00805f9b34fb";
    }

    public static final String HEART_RATE_MEASUREMENT = sig("2a37");
    public static final String BODY_SENSOR_LOCATION = sig("2a38");
    public static final String HEART_RATE_CONTROL_POINT = sig("2a39");

    public static final String BLOOD_PRESSURE_MEASUREMENT = sig("2a35");
    public static final String INTERMEDIATE_CUFF_PRESSURE = sig("2a36");
    public static final String BLOOD_PRESSURE_FEATURE = sig("2a49");

    public static final String WEIGHT_MEASUREMENT_CHARACTERISTIC = sig("2a9d");
    public static final String WEIGHT_SCALE_FEATURE_CHARACTERISTIC = sig("2a9e");

    public static final String STEP_MEASUREMENT_CHARACTERISTIC = null;
    public static final String STEP_TARGET_CHARACTERISTIC = null;

    public static final String LIGHT_COLOR_CHARACTERISTIC = null;
    public static final String LIGHT_WORK_STATE_CHARACTERISTIC = null;
    public static final String LIGHT_STATE_CHANGED_CHARACTERISTIC = null;
    public static final String LIGHT_CONTROL_POINT_CHARACTERISTIC = null;

    private GattUuids() {
    }
}
