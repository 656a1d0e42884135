package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;

import java.util.Collections;
import java.util.List;

/**
 * Focuses a camera: sets the focus mode, runs and cancels auto focus, and focuses on the area
 * around a touched point. Remembers whether a focus is running.
 */
@SuppressWarnings("deprecation")
public class CameraFocusController {

    private static final String TAG = "CameraFocusController";
    /** Half the side of the focus area, in camera area units (-1000..1000). */
    private static final int AREA_HALF = 100;

    private final Context context;
    private final Camera camera;
    private volatile boolean autoFocusing;

    public CameraFocusController(Context context, Camera camera) {
        this.context = context;
        this.camera = camera;
    }

    public void setFocusMode(String mode) {
        try {
            Camera.Parameters params = camera.getParameters();
            List<String> modes = params.getSupportedFocusModes();
            if (modes != null && modes.contains(mode)) {
                params.setFocusMode(mode);
                camera.setParameters(params);
            }
        } catch (Exception e) {
            Logger.w(TAG, "setFocusMode", mode, e);
        }
    }

    /** Starts auto focus; false when the camera refused. */
    public boolean autoFocus(final Camera.AutoFocusCallback callback) {
        try {
            autoFocusing = true;
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera cam) {
                    autoFocusing = false;
                    if (callback != null) {
                        callback.onAutoFocus(success, cam);
                    }
                }
            });
            return true;
        } catch (Exception e) {
            autoFocusing = false;
            Logger.w(TAG, "autoFocus", e);
            return false;
        }
    }

    public void cancelAutoFocus() {
        try {
            camera.cancelAutoFocus();
        } catch (Exception e) {
            Logger.w(TAG, "cancelAutoFocus", e);
        }
        autoFocusing = false;
    }

    public boolean isAutoFocusing() {
        return autoFocusing;
    }

    /**
     * Focuses on the area around point, which lies in a view of viewSize. The selector of the
     * caller's preview is not consulted; the area is a square around the point.
     */
    public void focusOnArea(Point point, Point viewSize, Object selector) {
        if (point == null || viewSize == null || viewSize.x <= 0 || viewSize.y <= 0) {
            return;
        }
        int x = point.x * 2000 / viewSize.x - 1000;
        int y = point.y * 2000 / viewSize.y - 1000;
        Rect rect = new Rect(clamp(x - AREA_HALF), clamp(y - AREA_HALF), clamp(x + AREA_HALF), clamp(y + AREA_HALF));
        try {
            Camera.Parameters params = camera.getParameters();
            List<Camera.Area> areas = Collections.singletonList(new Camera.Area(rect, 1000));
            if (params.getMaxNumFocusAreas() > 0) {
                params.setFocusAreas(areas);
            }
            if (params.getMaxNumMeteringAreas() > 0) {
                params.setMeteringAreas(areas);
            }
            List<String> modes = params.getSupportedFocusModes();
            if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            camera.setParameters(params);
        } catch (Exception e) {
            Logger.w(TAG, "focusOnArea", e);
            return;
        }
        autoFocus(null);
    }

    private static int clamp(int v) {
        return Math.max(-1000, Math.min(1000, v));
    }
}
