package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.wework.common.web.JsWebActivity;

import java.util.Map;

/**
 * Page call wwapp.selectImgFromImagePickerOrFileFromFav: opens the album for up to args "count"
 * pictures (9 when absent). The web screen answers the call with the picked "localIds" when the
 * album returns (JsWebActivity.REQUEST_CODE_SELECT_IMAGE2).
 */
public class SelectImageFunc extends JsApiHandler {

    private final Activity activity;

    public SelectImageFunc(FilePreviewer bridge, Activity activity) {
        super(bridge, "wwapp.selectImgFromImagePickerOrFileFromFav");
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        activity.getIntent().putExtra(JsWebActivity.SAVE_KEY_IMAGE_CALLBACK_ID, callbackId);
        ImagePicker.pick(activity, JsWebActivity.REQUEST_CODE_SELECT_IMAGE2, null, null,
                args.getInt("count", 9), false, 0);
        return null;
    }
}
