package unnamed;

import com.tencent.wework.foundation.model.pb.WwRemind;

/**
 * Told the list of reminders (see ISetting.getRemindAlertList).
 */
public interface RemindAlertListCallback {
    void onResult(int errorCode, WwRemind.Alert[] alerts, boolean hasMore);
}
