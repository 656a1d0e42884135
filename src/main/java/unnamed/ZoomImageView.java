package unnamed;

import android.view.View;

/** Zoomable image views (see ImageZoomHelper): what is told of a tap on the image. */
public final class ZoomImageView {

    private ZoomImageView() {
    }

    /** Told of a single tap on the image, at x, y in the view. */
    public interface ImageTapListener {
        void onImageTap(View view, float x, float y);
    }
}
