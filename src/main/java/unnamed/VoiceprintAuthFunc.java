/*
 * Handles the page call wwapp.voiceprintAuth by opening ISetting's voice print recording activity
 * on the given activity.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.wework.setting.api.ISetting;

import java.util.Map;

/** Page call wwapp.voiceprintAuth: opens the voice print recording for args "userId". */
public class VoiceprintAuthFunc extends JsApiHandler {

    private final Activity activity;

    public VoiceprintAuthFunc(FilePreviewer bridge, Activity activity) {
        super(bridge, "wwapp.voiceprintAuth");
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        // A missing userId becomes an empty string; RESULT_OK returns at once.
        ISetting.get().startVoiceprintAuthRecordActivity(activity, args.getString("userId", ""));
        return RESULT_OK;
    }
}
