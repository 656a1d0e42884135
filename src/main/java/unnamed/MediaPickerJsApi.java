package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.wework.common.web.JsWebActivity;

import java.util.Map;

/**
 * Page call chooseImage: opens the album for up to args "count" pictures (9 when absent); the web
 * screen answers with the picked "localIds" when the album returns.
 */
public class MediaPickerJsApi extends JsApiHandler {

    private final Activity activity;

    public MediaPickerJsApi(Activity activity, FilePreviewer bridge) {
        super(bridge, "chooseImage");
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        activity.getIntent().putExtra(JsWebActivity.SAVE_KEY_IMAGE_CALLBACK_ID, callbackId);
        ImagePicker.pick(activity, JsWebActivity.REQUEST_CODE_SELECT_IMAGE2, null, null,
                ResourceInterceptor.getInteger(args, "count", 9), false, 0);
        return null;
    }
}
