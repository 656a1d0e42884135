package unnamed;

import android.graphics.drawable.BitmapDrawable;

/**
 * An ImageLoader2 callback that hears where the image came from instead of a status. Listeners
 * implement onImageLoaded or onCallBack(tag, drawable, source).
 */
public interface ImageLoadSourceCallback extends ImageLoadCallback {

    /** Where a loaded image came from. */
    enum LoadSource {
        /** Read from the file in the background. */
        LOCAL,
        /** The load failed; no image. */
        FAILED
    }

    @Override
    default void onCallBack(Object key, int status, BitmapDrawable drawable) {
        onCallBack(key, drawable, status == ImageLoader2.STATUS_OK && drawable != null ? LoadSource.LOCAL : LoadSource.FAILED);
    }

    default void onCallBack(Object tag, BitmapDrawable drawable, LoadSource source) {
        onImageLoaded(tag, drawable, source);
    }

    default void onImageLoaded(Object tag, BitmapDrawable drawable, LoadSource source) {
    }
}
