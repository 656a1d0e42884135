// Stand-in for moai.ocr.activity.BaseActivity (Tencent mail OCR library, outside SDK, not served by a
// registry): the base of the scanning screens, with hooks for a loading state that the screens fill in.
package moai.ocr.activity;

import android.app.Activity;

public class BaseActivity extends Activity {
    public void initLoading() {
    }

    public void initLoadingDialog() {
    }

    public void showLoading() {
    }

    public void hideLoading() {
    }
}
