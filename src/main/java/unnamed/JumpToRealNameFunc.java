package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.wework.setting.api.ISetting;

import java.util.Map;

/** Page call utility.jumpToRealNameIdentityPage: opens the real-name check screen. */
public class JumpToRealNameFunc extends JsApiHandler {

    private final Activity activity;

    public JumpToRealNameFunc(Activity activity) {
        super(null, "utility.jumpToRealNameIdentityPage");
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        activity.startActivityForResult(ISetting.get().obtainIntent_UserRealNameCheckActivity(activity), 1112);
        return RESULT_OK;
    }
}
