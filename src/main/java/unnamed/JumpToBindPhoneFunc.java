package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.wework.setting.api.ISetting;

import java.util.Map;

/** Page call utility.jumpToBindPhonePage: opens the screen that binds a phone number (type 2). */
public class JumpToBindPhoneFunc extends JsApiHandler {

    private final Activity activity;

    public JumpToBindPhoneFunc(Activity activity) {
        super(null, "utility.jumpToBindPhonePage");
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        activity.startActivity(ISetting.get().obtainIntent_PhoneNumberModifyActivity(activity, 2, 0));
        return RESULT_OK;
    }
}
