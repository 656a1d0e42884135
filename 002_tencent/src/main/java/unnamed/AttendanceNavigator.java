package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.enterprise.attendance.model.Rule;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance;

import org.json.JSONException;
import org.json.JSONObject;

/** Helpers of the rule setting screens. */
public final class AttendanceNavigator {

    private AttendanceNavigator() {
    }

    /** The overtime setting of a rule as JSON text; "" for none. */
    public static String getOtInfoDesc(WwAdminAttendance.OTInfo otInfo) {
        if (otInfo == null) {
            return "";
        }
        JSONObject json = new JSONObject();
        try {
            json.put("type", otInfo.type);
            json.put("allow_ot_workingday", otInfo.allowOtWorkingday);
            json.put("allow_ot_nonworkingday", otInfo.allowOtNonworkingday);
            json.put("uptime", otInfo.uptime);
        } catch (JSONException e) {
            Logger.e("AttendanceNavigator", "getOtInfoDesc", e);
        }
        return json.toString();
    }

    /**
     * Sets RESULT_OK with the rule as the result of the activity, for the caller to read back
     * with Rule.getRuleFromIntent; the activity itself finishes the way it always does.
     */
    public static void finishWithRule(Activity activity, Rule rule) {
        activity.setResult(Activity.RESULT_OK, Rule.putRuleIntoIntent(new Intent(), rule));
    }
}
