package unnamed;

import android.view.SurfaceHolder;

/**
 * Told of the camera preview surface being created, resized and destroyed (CaptureView).
 */
public interface SurfaceChangeCallback extends SurfaceHolder.Callback {
}
