package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

import moai.ocr.view.camera.BasicCameraPreview;

/**
 * The scanner screens' back camera: opens it on a surface and previews (portrait), tells a handler
 * of the first preview frame, zooms, sets the flash mode and takes a picture. One for the app.
 */
@SuppressWarnings("deprecation")
public final class CameraManager {

    private static final String TAG = "CameraManager";

    private static CameraManager sInstance;

    private Context context;
    private Camera camera;
    private int cameraId = -1;
    private boolean previewing;
    private Handler previewHandler;
    private int previewMessage;

    private final Camera.PreviewCallback firstFrameCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera cam) {
            Handler handler = previewHandler;
            if (handler != null) {
                handler.obtainMessage(previewMessage).sendToTarget();
            }
        }
    };

    private CameraManager() {
    }

    public static synchronized void init(Context ctx) {
        get().context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static synchronized CameraManager get() {
        if (sInstance == null) {
            sInstance = new CameraManager();
        }
        return sInstance;
    }

    public static CameraManager getInstance() {
        return get();
    }

    /** Opens the back camera (once) and starts its preview on holder. */
    public synchronized void openCamera(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            int id = findBackCamera();
            Camera cam = id < 0 ? null : Camera.open(id);
            if (cam == null) {
                throw new IOException("no camera");
            }
            camera = cam;
            cameraId = id;
            try {
                camera.setDisplayOrientation(getRotationDegree());
                Camera.Parameters params = camera.getParameters();
                List<String> focusModes = params.getSupportedFocusModes();
                if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                }
                camera.setParameters(params);
            } catch (RuntimeException e) {
                Logger.w(TAG, "openCamera params", e);
            }
        }
        camera.setPreviewDisplay(holder);
        startPreview();
    }

    public synchronized void closeCamera() {
        if (camera == null) {
            return;
        }
        stopPreview();
        camera.release();
        camera = null;
        cameraId = -1;
    }

    public synchronized void startPreview() {
        if (camera == null || previewing) {
            return;
        }
        camera.startPreview();
        previewing = true;
        requestPreviewFrame();
    }

    public synchronized void stopPreview() {
        if (camera == null || !previewing) {
            return;
        }
        camera.setOneShotPreviewCallback(null);
        camera.stopPreview();
        previewing = false;
    }

    /** handler gets message what at the next preview frame; a null handler hears none. */
    public synchronized void setPreviewHandler(Handler handler, int what) {
        previewHandler = handler;
        previewMessage = what;
        requestPreviewFrame();
    }

    private void requestPreviewFrame() {
        if (camera != null && previewing && previewHandler != null) {
            camera.setOneShotPreviewCallback(firstFrameCallback);
        }
    }

    /**
     * handler gets message what at the next preview frame, with the frame's bytes (obj) and its
     * width and height (arg1, arg2); nothing while the camera is not previewing.
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera == null || !previewing || handler == null) {
            return;
        }
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera cam) {
                Camera.Size size = cam.getParameters().getPreviewSize();
                handler.obtainMessage(what, size == null ? 0 : size.width, size == null ? 0 : size.height, data).sendToTarget();
            }
        });
    }

    /** Zooms by level hundredths of the zoom now (150: half as much again), within the camera's range. */
    public synchronized void setZoom(int level) {
        if (camera == null || level <= 0) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        List<Integer> ratios = params.getZoomRatios();
        if (!params.isZoomSupported() || ratios == null || ratios.isEmpty()) {
            return;
        }
        int wanted = Math.round(ratios.get(params.getZoom()) * level / 100f);
        int index = 0;
        for (int i = 0; i < ratios.size() && i <= params.getMaxZoom(); i++) {
            if (Math.abs(ratios.get(i) - wanted) < Math.abs(ratios.get(index) - wanted)) {
                index = i;
            }
        }
        if (index != params.getZoom()) {
            params.setZoom(index);
            camera.setParameters(params);
        }
    }

    public void setZoomLevel(int level) {
        setZoom(level);
    }

    /** A Camera.Parameters flash mode ("torch", "off", ...), where the camera has it. */
    public synchronized void setFlashLightMode(String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        List<String> modes = params.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)) {
            params.setFlashMode(mode);
            camera.setParameters(params);
        }
    }

    /**
     * Takes a picture: callback hears the start, the JPEG data with its size and the turn that makes
     * it upright, and the end. The preview stops; startPreview resumes it.
     */
    public synchronized void takePicture(final BasicCameraPreview.CaptureCallback callback) {
        if (camera == null || !previewing) {
            if (callback != null) {
                callback.onResult(1, null, null);
            }
            return;
        }
        if (callback != null) {
            callback.onCaptureStart();
        }
        previewing = false;
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                if (callback == null) {
                    return;
                }
                Camera.Size size = cam.getParameters().getPictureSize();
                callback.onPictureData(data, size.width, size.height, ImageFormat.JPEG, getRotationDegree());
                callback.onCaptureEnd();
            }
        });
    }

    /** Where codes are looked for, on the screen: a centred square of 65% of its shorter side. */
    public Rect getFramingRect() {
        DisplayMetrics dm = context != null ? context.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
        int side = (int) (Math.min(dm.widthPixels, dm.heightPixels) * 0.65f);
        int left = (dm.widthPixels - side) / 2;
        int top = (dm.heightPixels - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    private static int findBackCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return Camera.getNumberOfCameras() > 0 ? 0 : -1;
    }

    /** How far the camera's picture turns clockwise to stand upright on the screen. */
    private int getRotationDegree() {
        if (cameraId < 0) {
            return 90;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int screen = 0;
        WindowManager wm = context == null ? null : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            screen = wm.getDefaultDisplay().getRotation() * 90;
        }
        return (info.orientation - screen + 360) % 360;
    }

    /** Ids of the back and front cameras. */
    public static final int BACK_CAMERA_ID = 0;
    public static final int FRONT_CAMERA_ID = 1;

    /** What getCameraInfo found of the device's cameras. */
    public static final DeviceCameras cameraInfo = new DeviceCameras();

    /** Reads how many cameras the device has and how each is turned into cameraInfo. */
    public static void getCameraInfo(Context context) {
        int num = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        synchronized (cameraInfo) {
            cameraInfo.cameraNum = num;
            for (int i = 0; i < num; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cameraInfo.frontOrientation = info.orientation;
                } else {
                    cameraInfo.backOrientation = info.orientation;
                }
            }
        }
    }

    /** The device's cameras: their number and the orientation of the front and back ones. */
    public static final class DeviceCameras {
        int cameraNum;
        int frontOrientation;
        int backOrientation;

        public synchronized int getCameraNum() {
            return cameraNum;
        }

        public synchronized int getFrontCameraOrientation() {
            return frontOrientation;
        }

        public synchronized int getBackCameraOrientation() {
            return backOrientation;
        }
    }
}
