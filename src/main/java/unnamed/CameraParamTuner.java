package unnamed;

import android.hardware.Camera;

import java.util.List;

/**
 * Sets the document-scan camera's parameters: preview and picture sizes closest to the wanted
 * ratio (the largest of them), and the focus, white balance and flicker modes around focusing.
 */
public final class CameraParamTuner {

    private static final String TAG = "CameraParamTuner";
    private static final int MAX_PREVIEW_PIXELS = 1920 * 1080;

    private static ImageSize cameraSize;

    private CameraParamTuner() {
    }

    /** The picture size chosen last (width over height as the camera gives it); null before. */
    public static ImageSize getCameraSize() {
        return cameraSize;
    }

    /** Picks the preview and picture sizes whose width/height is closest to ratio. */
    @SuppressWarnings("deprecation")
    public static void applyPreviewRatio(Camera.Parameters params, float ratio) {
        if (params == null) {
            return;
        }
        Camera.Size preview = pick(params.getSupportedPreviewSizes(), ratio, MAX_PREVIEW_PIXELS);
        if (preview != null) {
            params.setPreviewSize(preview.width, preview.height);
        }
        Camera.Size picture = pick(params.getSupportedPictureSizes(), ratio, Integer.MAX_VALUE);
        if (picture != null) {
            params.setPictureSize(picture.width, picture.height);
            cameraSize = new ImageSize(picture.width, picture.height);
        }
        Logger.d(TAG, "applyPreviewRatio", ratio, preview == null ? "" : preview.width + "x" + preview.height,
                picture == null ? "" : picture.width + "x" + picture.height);
    }

    /** Before focusing: automatic white balance and flicker removal where the camera has them. */
    @SuppressWarnings("deprecation")
    public static void configureBeforeFocus(Camera.Parameters params) {
        if (params == null) {
            return;
        }
        if (supports(params.getSupportedWhiteBalance(), Camera.Parameters.WHITE_BALANCE_AUTO)) {
            params.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
        }
        if (supports(params.getSupportedAntibanding(), Camera.Parameters.ANTIBANDING_AUTO)) {
            params.setAntibanding(Camera.Parameters.ANTIBANDING_AUTO);
        }
    }

    /** After focusing: keeps focusing on its own while previewing, where the camera can. */
    @SuppressWarnings("deprecation")
    public static void configureAfterFocus(Camera.Parameters params) {
        if (params == null) {
            return;
        }
        if (supports(params.getSupportedFocusModes(), Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (supports(params.getSupportedFocusModes(), Camera.Parameters.FOCUS_MODE_AUTO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
    }

    private static boolean supports(List<String> modes, String mode) {
        return modes != null && modes.contains(mode);
    }

    @SuppressWarnings("deprecation")
    private static Camera.Size pick(List<Camera.Size> sizes, float ratio, int maxPixels) {
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        if (sizes == null || ratio <= 0) {
            return null;
        }
        for (Camera.Size size : sizes) {
            if (size.height <= 0 || size.width * size.height > maxPixels) {
                continue;
            }
            float r = Math.max(size.width, size.height) / (float) Math.min(size.width, size.height);
            float want = Math.max(ratio, 1f / ratio);
            float diff = Math.abs(r - want);
            if (best == null || diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }
}
