// Stand-in for moai.ocr.activity.BaseActivity (the maker's mail OCR library):
// the base of the scanning screens, with hooks for a loading state that the screens fill in,
// and the cache of the page pictures the scanning screens share.
package moai.ocr.activity;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.wework.common.imgcache.ImageCache;
import com.tencent.wework.common.imgcache.ImageCacheConfig;

public class BaseActivity extends Activity {
    /** The page pictures, in memory and in the camera's disk cache. */
    protected ImageCache bitmapCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bitmapCache = ImageCache.create(new ImageCacheConfig(this, "camera_image_dir"));
    }

    public void initLoading() {
    }

    public void initLoadingDialog() {
    }

    public void showLoading() {
    }

    public void hideLoading() {
    }
}
