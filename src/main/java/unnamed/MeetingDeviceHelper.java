package unnamed;

/**
 * Device state of a meeting, as the meeting engine reports it.
 */
public class MeetingDeviceHelper {

    /** The last device status reported, 0 when none or reset. */
    public static volatile int deviceStatus;

    public static void onDeviceStatus(int status) {
        deviceStatus = status;
    }

    public static void onDeviceStatusReset() {
        deviceStatus = 0;
    }

    /** The screen-record screen while it is open. */
    public static java.lang.ref.SoftReference<android.app.Activity> activityRef = new java.lang.ref.SoftReference<>(null);

    /** Asks the user to allow the screen to be captured; the answer comes to the activity's result. */
    public static void launchCapture(android.app.Activity activity, int requestCode) {
        android.media.projection.MediaProjectionManager manager = (android.media.projection.MediaProjectionManager)
                activity.getSystemService(android.content.Context.MEDIA_PROJECTION_SERVICE);
        if (manager != null) {
            activity.startActivityForResult(manager.createScreenCaptureIntent(), requestCode);
        }
    }

    /** The capture the user allowed, from the answer's data; null when it was refused. */
    public static ScreenCaptureSession parseCaptureResult(android.app.Activity activity, android.content.Intent data) {
        android.media.projection.MediaProjectionManager manager = (android.media.projection.MediaProjectionManager)
                activity.getSystemService(android.content.Context.MEDIA_PROJECTION_SERVICE);
        if (manager == null || data == null) {
            return null;
        }
        android.media.projection.MediaProjection projection = manager.getMediaProjection(android.app.Activity.RESULT_OK, data);
        return projection == null ? null : new ScreenCaptureSession(projection);
    }
}
