package unnamed;

import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;

import java.util.Map;

/** Page call setWebSwipeEnable: args "enable" turns swipe-back on the screen on or off. */
public class SetWebSwipeEnableJsApi extends JsApiHandler {

    private final SuperActivity activity;

    public SetWebSwipeEnableJsApi(SuperActivity activity, FilePreviewer bridge, String name) {
        super(bridge, name);
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        activity.setSwipeBackEnabled(args.getBoolean("enable", true));
        return RESULT_OK;
    }
}
