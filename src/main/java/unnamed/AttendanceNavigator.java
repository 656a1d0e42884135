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

    private static final String KEY_SCH_CYCLE = "key_sch_cycle";

    /** Puts the schedule cycle into the intent (as protobuf bytes), for getSchCycleFromIntent. */
    public static Intent putSchCycleIntoIntent(WwAdminAttendance.SchCycle cycle, Intent intent) {
        intent.putExtra(KEY_SCH_CYCLE, com.google.protobuf.nano.MessageNano.toByteArray(cycle));
        return intent;
    }

    /** The schedule cycle in the intent; null when it holds none or it cannot be read. */
    public static WwAdminAttendance.SchCycle getSchCycleFromIntent(Intent intent) {
        byte[] bytes = intent == null ? null : intent.getByteArrayExtra(KEY_SCH_CYCLE);
        if (bytes == null) {
            return null;
        }
        try {
            return WwAdminAttendance.SchCycle.parseFrom(bytes);
        } catch (Exception e) {
            Logger.e("AttendanceNavigator", "getSchCycleFromIntent", e);
            return null;
        }
    }

    public static WwAdminAttendance.SchCycle getCycleFromIntent(Intent intent) {
        return getSchCycleFromIntent(intent);
    }

    /** The name of the overtime type, as the type picker lists it (type 2, 1, 0); "" for others. */
    public static String getOvertimeTypeText(WwAdminAttendance.OTInfo otInfo) {
        if (otInfo == null) {
            return "";
        }
        switch (otInfo.type) {
            case 2:
                return ResourceUtil.getString(2131822367);
            case 1:
                return ResourceUtil.getString(2131822365);
            case 0:
                return ResourceUtil.getString(2131822366);
            default:
                return "";
        }
    }

    /** The times are kept in seconds and edited in minutes; the texts show the minutes. */
    public static String getStartTimeText(WwAdminAttendance.OTCheckinInfo info) {
        return info == null ? "" : minutesText(info.otWorkingdayTimeStart);
    }

    public static String getWorkingdayMinText(WwAdminAttendance.OTCheckinInfo info) {
        return info == null ? "" : minutesText(info.otWorkingdayTimeMin);
    }

    public static String getWorkingdayMaxText(WwAdminAttendance.OTCheckinInfo info) {
        return info == null ? "" : minutesText(info.otWorkingdayTimeMax);
    }

    public static String getNonworkingdayMinText(WwAdminAttendance.OTCheckinInfo info) {
        return info == null ? "" : minutesText(info.otNonworkingdayTimeMin);
    }

    public static String getNonworkingdayMaxText(WwAdminAttendance.OTCheckinInfo info) {
        return info == null ? "" : minutesText(info.otNonworkingdayTimeMax);
    }

    private static String minutesText(int seconds) {
        return String.valueOf(seconds / 60);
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

    public static void saveRule(Activity activity, Rule rule) { finishWithRule(activity, rule); }

    public static void submitRule(Activity activity, Rule rule) { finishWithRule(activity, rule); }
}
