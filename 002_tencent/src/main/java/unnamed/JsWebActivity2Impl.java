package unnamed;

import com.tencent.wework.common.controller.SuperActivity;

/** A web page component inside the screen activity; callback is its owner. */
public class JsWebActivity2Impl implements JsWebActivity2 {

    protected final SuperActivity activity;
    protected final JsWebActivityCallback callback;

    public JsWebActivity2Impl(SuperActivity activity, JsWebActivityCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** Called once the page's JS bridge exists; the base keeps nothing of it. */
    public void onPreviewerCreated(FilePreviewer previewer) {
    }
}
