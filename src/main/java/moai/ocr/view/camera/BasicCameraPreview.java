/*
 * Adapts the library's callback interfaces to the app's camera preview. Each setter or action
 * wraps the caller's callback in the parent's callback type and forwards every event, renaming it
 * and passing the arguments unchanged. The parent class does the camera work. focusAt turns the
 * parent's autofocus result into a start and finish pair.
 */
package moai.ocr.view.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;

/**
 * Stand-in for moai.ocr.view.camera.BasicCameraPreview (the maker's mail OCR library):
 * the app's own camera preview (com.tencent.wework.filescan.api.BasicCameraPreview) under
 * the library's name, with the library's callback forms adapted to it.
 */
public class BasicCameraPreview extends com.tencent.wework.filescan.api.BasicCameraPreview {
    /** Hears a focus on a tapped point start and end. */
    public interface FocusAreaSelector {
        /**
         * Both methods do nothing by default, so a listener overrides only the events it needs.
         */
        default void onTouchFocusStart(Point point, int retry) {
        }

        default void onTouchFocusEnd(boolean success, Point point, int retry) {
        }
    }

    /**
     * Adds nothing to FocusAreaSelector; it is the same set of events under another name.
     */
    public interface TouchFocusListener extends FocusAreaSelector {
    }

    /** Hears a capture; implement the methods you use. */
    public interface CaptureCallback {
        default void onCaptureStart() {
        }

        default void onCaptureEnd() {
        }

        default void onPictureData(byte[] data, int width, int height, int format, int rotateDegree) {
        }

        /** The captured picture and where it was saved; error is 0 on success. */
        default void onResult(int error, android.graphics.Bitmap bitmap, String path) {
        }
    }

    public interface CameraInitCallback {
        void onCameraInit(Camera.Size previewSize, Point videoSize);
    }

    public interface PreviewCallback {
        void onPreviewStart();

        void onPreviewStop();

        void onPreviewFrame(byte[] data, int width, int height, int format, int rotateDegree);
    }

    public interface PictureCallback {
        void onCaptureStart();

        void onCaptureEnd();

        void onPictureTaken(byte[] data, int width, int height, int format, int rotateDegree);
    }

    public interface FocusCallback {
        void onFocusStart(Point point, int retry);

        void onFocusFinish(boolean success, Point point, int retry);
    }

    public BasicCameraPreview(Context context, FailCallback failCallback, boolean useBlackBackground) {
        super(context, failCallback, useBlackBackground);
    }

    public void setCameraInitCallback(final CameraInitCallback callback) {
        // A null callback is handed on as null rather than wrapped, because the wrapper would call
        // through it.
        setCameraInitCallback(callback == null ? null : new com.tencent.wework.filescan.api.BasicCameraPreview.CameraInitCallback() {
            @Override
            public void onCameraReady(Camera.Size previewSize, Point videoSize) {
                callback.onCameraInit(previewSize, videoSize);
            }
        });
    }

    public void setPreviewCallbackWrapper(final PreviewCallback callback) {
        // Frame arguments are passed unchanged; only the method names differ.
        setPreviewCallbackWrapper(callback == null ? null : new PreviewFrameCallback() {
            @Override
            public void onPreviewStart() {
                callback.onPreviewStart();
            }

            @Override
            public void onPreviewStop() {
                callback.onPreviewStop();
            }

            @Override
            public void onFrame(byte[] data, int width, int height, int format, int rotateDegree) {
                callback.onPreviewFrame(data, width, height, format, rotateDegree);
            }
        });
    }

    public void takePicture(final PictureCallback callback, boolean autoFocusBeforeTakePicture) {
        // The callback must be non-null, since each event is forwarded to it without a check.
        takePicture(new TakePictureCallback() {
            @Override
            public void onPictureStart() {
                callback.onCaptureStart();
            }

            @Override
            public void onPictureEnd() {
                callback.onCaptureEnd();
            }

            @Override
            public void onPictureData(byte[] data, int width, int height, int format, int rotateDegree) {
                callback.onPictureTaken(data, width, height, format, rotateDegree);
            }
        }, autoFocusBeforeTakePicture);
    }

    /** Focuses the camera, telling the callback when it starts and how it ended. */
    public void focusAt(final Point point, final FocusCallback callback) {
        // The start is reported before focusing begins; retry is always 0 in both calls.
        callback.onFocusStart(point, 0);
        boolean started = autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                callback.onFocusFinish(success, point, 0);
            }
        });
        // When autoFocus reports that it didn't start, the finish is reported at once with success
        // false, so the caller still gets a finish without a camera focus result.
        if (!started) {
            callback.onFocusFinish(false, point, 0);
        }
    }

    /** Changes between the front and the back camera. */
    public void switchCamera() {
        // The parent's flipCamera under the library's name.
        flipCamera();
    }
}
