package unnamed;

import android.graphics.PointF;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Hears the load events of a big-image view. In mode 1 a picture taller than the view (a long
 * screenshot, say) is shown at the view's width from its top once it is ready, and a double tap
 * returns to that width; in mode 0 the view keeps its own fit. Load failures are logged.
 */
public class ImageEventHelper extends SubsamplingScaleImageView.DefaultOnImageEventListener {

    private static final String TAG = "ImageEventHelper";

    private final SubsamplingScaleImageView view;
    private int mode;

    public ImageEventHelper(SubsamplingScaleImageView view) {
        this.view = view;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTileMode(int mode) { setMode(mode); }

    @Override
    public void onReady() {
        if (mode != 1 || view == null) {
            return;
        }
        boolean rotated = view.getAppliedOrientation() == 90 || view.getAppliedOrientation() == 270;
        int imageWidth = rotated ? view.getSHeight() : view.getSWidth();
        int imageHeight = rotated ? view.getSWidth() : view.getSHeight();
        if (imageWidth <= 0 || imageHeight <= 0 || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        // Taller than the view at the view's width.
        if ((float) imageHeight / imageWidth > (float) view.getHeight() / view.getWidth()) {
            float widthScale = (float) view.getWidth() / imageWidth;
            view.setDoubleTapZoomScale(widthScale);
            view.setScaleAndCenter(widthScale, new PointF(view.getSWidth() / 2f, 0));
        }
    }

    @Override
    public void onImageLoadError(Exception e) {
        Logger.w(TAG, "onImageLoadError", e);
    }

    @Override
    public void onTileLoadError(Exception e) {
        Logger.w(TAG, "onTileLoadError", e);
    }

    @Override
    public void onPreviewLoadError(Exception e) {
        Logger.w(TAG, "onPreviewLoadError", e);
    }
}
