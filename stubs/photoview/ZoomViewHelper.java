// Stand-in for photoview.ZoomViewHelper (PhotoView zoom helper as this app ships it, outside SDK, not served
// by a registry): the image view that shows a zoomable frame, and how it scales the frame.
package photoview;

import android.widget.ImageView;

public class ZoomViewHelper {
    public enum ScaleType {
        CENTER, CENTER_CROP, CENTER_INSIDE, FIT_CENTER, FIT_START, FIT_END, FIT_XY
    }

    private final ImageView mView;
    private ScaleType mScaleType = ScaleType.FIT_CENTER;

    public ZoomViewHelper(ImageView view) {
        mView = view;
    }

    public ImageView getView() {
        return mView;
    }

    public void setScaleType(ScaleType scaleType) {
        mScaleType = scaleType;
        if (mView != null) {
            mView.setScaleType(ImageView.ScaleType.valueOf(scaleType.name()));
        }
    }
}
