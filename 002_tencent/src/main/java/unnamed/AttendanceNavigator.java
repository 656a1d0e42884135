package unnamed;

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
}
