package unnamed;

import android.hardware.Camera;

/** A screen that takes pictures through CameraCaptureRender: hears the shutter, the picture and focus. */
public interface CameraCaptureCallback extends Camera.ShutterCallback, Camera.PictureCallback, Camera.AutoFocusCallback {

    /** The preview shows on the capture view. */
    void onPreviewStarted();
}
