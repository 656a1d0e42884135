package unnamed;

import android.graphics.Bitmap;

/**
 * The cover picture of a guide video once it is loaded (IFriends.processVideoResource);
 * errorCode 0 and a bitmap on success. Callers take it under either name; the loader calls
 * onBitmapLoaded, which passes it on to onResult unless overridden.
 */
public interface VideoResourceCallback {

    default void onBitmapLoaded(int errorCode, Bitmap bitmap) {
        onResult(errorCode, bitmap);
    }

    default void onResult(int errorCode, Bitmap bitmap) {
    }
}
