// Stand-in for com.tencent.youtu.ytcommon.tools.YTCameraSetting (the maker's Youtu face-liveness SDK): sets a camera up for face
// checks: NV21 preview near 640x480, continuous focus where offered, and the display rotation.
package com.tencent.youtu.ytcommon.tools;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import java.util.List;

public class YTCameraSetting {
    private static final int WANTED_WIDTH = 640;
    private static final int WANTED_HEIGHT = 480;

    /**
     * Degrees the camera image must turn to show upright on the screen. The screen's rotation is read from the
     * context's display, else taken from displayRotation (a Surface.ROTATION_* value).
     */
    @SuppressWarnings("deprecation")
    public static int getRotate(Context context, int cameraId, int displayRotation) {
        int rotation = displayRotation;
        WindowManager wm = context == null ? null : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null && wm.getDefaultDisplay() != null) {
            rotation = wm.getDefaultDisplay().getRotation();
        }
        int degrees;
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /** 0 when the camera was set up, -1 when it refused the settings. */
    @SuppressWarnings("deprecation")
    public static int initCamera(Context context, Camera camera, int cameraId) {
        try {
            Camera.Parameters params = camera.getParameters();
            Camera.Size best = null;
            List<Camera.Size> sizes = params.getSupportedPreviewSizes();
            if (sizes != null) {
                for (Camera.Size s : sizes) {
                    if (best == null || Math.abs(s.width * s.height - WANTED_WIDTH * WANTED_HEIGHT)
                            < Math.abs(best.width * best.height - WANTED_WIDTH * WANTED_HEIGHT)) {
                        best = s;
                    }
                }
            }
            if (best != null) {
                params.setPreviewSize(best.width, best.height);
            }
            params.setPreviewFormat(ImageFormat.NV21);
            List<String> focus = params.getSupportedFocusModes();
            if (focus != null && focus.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            camera.setParameters(params);
            camera.setDisplayOrientation(getRotate(context, cameraId, Surface.ROTATION_0));
            return 0;
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
