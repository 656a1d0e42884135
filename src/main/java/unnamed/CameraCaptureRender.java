/*
 * Drives one legacy Camera from open to release, and callers must use the steps in order.
 * openCamera picks the camera, records its id and the callback, and sets sizes and display
 * orientation. setCaptureView and startPreview then put the preview on the view's holder.
 * takePicture routes the shutter and JPEG back to the same callback. stopCapture, release, and the
 * getters all read the shared camera field and do nothing once it is null.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.Surface;

import com.tencent.wework.camera.CaptureView;

import java.io.IOException;
import java.util.List;

/**
 * Shows the camera's preview on a CaptureView and takes pictures for a CameraCaptureCallback.
 * The preview size is the camera's size closest to the wanted width x height.
 */
public class CameraCaptureRender {

    private static final String TAG = "CameraCaptureRender";

    /**
     * The wanted size is used to choose camera sizes by area, and getPreviewSize returns it until
     * a camera is open.
     */
    private final int width;
    private final int height;
    /** The display rotation (Surface.ROTATION_*). */
    private final int displayRotation;
    private Camera camera;
    /**
     * This stays -1 until openCamera runs. It is kept even when opening fails, so
     * getCameraRotation can still read that camera's info.
     */
    private int cameraId = -1;
    private CameraCaptureCallback callback;
    private CaptureView captureView;

    public CameraCaptureRender(Activity activity, int width, int height, int displayRotation) {
        this.width = width;
        this.height = height;
        this.displayRotation = displayRotation;
    }

    /** The id of the front or back camera, or -1. */
    private static int findCamera(boolean front) {
        int facing = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Returns the first camera with the matching facing, so on a device with several back
        // cameras only the lowest id is used.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    /** Opens the front or back camera; null when there is none or it is busy. */
    public static Camera openCameraByHighApiLvl(boolean front) {
        int id = findCamera(front);
        if (id < 0) {
            return null;
        }
        try {
            return Camera.open(id);
        } catch (RuntimeException e) {
            Logger.w(TAG, "open failed", id, e);
            return null;
        }
    }

    /** Opens the camera for callback; 0, or -1 when it cannot be opened. */
    public int openCamera(CameraCaptureCallback callback, boolean front) {
        this.callback = callback;
        // This searches with the same facing as openCameraByHighApiLvl, so the id and the opened
        // camera are the same device.
        cameraId = findCamera(front);
        camera = openCameraByHighApiLvl(front);
        if (camera == null) {
            return -1;
        }
        Camera.Parameters params = camera.getParameters();
        Camera.Size size = closestSize(params.getSupportedPreviewSizes());
        if (size != null) {
            params.setPreviewSize(size.width, size.height);
        }
        Camera.Size picture = closestSize(params.getSupportedPictureSizes());
        if (picture != null) {
            params.setPictureSize(picture.width, picture.height);
        }
        // If the camera rejects the sizes, it keeps its defaults, the failure is only logged, and
        // openCamera still returns 0.
        try {
            camera.setParameters(params);
        } catch (RuntimeException e) {
            Logger.w(TAG, "setParameters", e);
        }
        camera.setDisplayOrientation(getCameraRotation());
        return 0;
    }

    private Camera.Size closestSize(List<Camera.Size> sizes) {
        if (sizes == null) {
            return null;
        }
        // the camera's sizes are landscape; compare with the longer side first
        int want = Math.max(width, height) * Math.min(width, height);
        Camera.Size best = null;
        for (Camera.Size s : sizes) {
            // Because the comparison is strict less-than, the earlier size in the camera's list
            // wins a tie.
            if (best == null || Math.abs(s.width * s.height - want) < Math.abs(best.width * best.height - want)) {
                best = s;
            }
        }
        return best;
    }

    public void setCaptureView(CaptureView view) {
        this.captureView = view;
    }

    public void startPreview() {
        // Both openCamera and setCaptureView must come first; otherwise this returns silently and
        // onPreviewStarted is never called.
        if (camera == null || captureView == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(captureView.mHolder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Logger.w(TAG, "startPreview", e);
            return;
        }
        // The callback is told only when both setPreviewDisplay and startPreview succeeded.
        if (callback != null) {
            callback.onPreviewStarted();
        }
    }

    public void stopCapture() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public void release() {
        if (camera != null) {
            camera.release();
            // After release, every method sees no camera, and a new openCamera call is needed to
            // preview again.
            camera = null;
        }
    }

    public Camera getCamera() {
        return camera;
    }

    /** Degrees the camera's picture is turned against the display. */
    public int getCameraRotation() {
        if (cameraId < 0) {
            return 0;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees;
        switch (displayRotation) {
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
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front camera's image is mirrored, so the angle is subtracted from 360. With
            // orientation 270 and display rotation 0, this gives 270 and then 90.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // For a back camera with orientation 90, display rotation 0 gives 90 and display rotation
        // 90 gives 0.
        return (info.orientation - degrees + 360) % 360;
    }

    public int getPreviewFrameRate() {
        return camera != null ? camera.getParameters().getPreviewFrameRate() : 0;
    }

    public Point getPreviewSize() {
        if (camera == null) {
            return new Point(width, height);
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        return new Point(size.width, size.height);
    }

    /** Takes a picture; the callback hears the shutter and gets the JPEG. */
    public void takePicture() {
        if (camera != null) {
            // The callback serves as both the shutter and the JPEG listener, and no raw data is
            // requested.
            camera.takePicture(callback, null, callback);
        }
    }

    public void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        List<String> modes = params.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // An unsupported mode leaves the flash untouched and skips setParameters.
        if (modes != null && modes.contains(mode)) {
            params.setFlashMode(mode);
            camera.setParameters(params);
        }
    }
}
