package unnamed;

import android.graphics.drawable.BitmapDrawable;

/** Hears when an image load ends: the key it was loaded for, a status, the image or null. */
public interface ImageLoadCallback {

    void onCallBack(Object key, int status, BitmapDrawable drawable);
}
