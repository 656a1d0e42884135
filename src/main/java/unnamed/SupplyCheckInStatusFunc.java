package unnamed;

import android.os.Bundle;

import java.util.Map;

/**
 * Page call wwapp.attendance.onSupplyCheckInApplyStatusChanged: a make-up check-in request changed,
 * so the attendance screens fetch their data again (event 7 of "event_topic_attendance").
 */
public class SupplyCheckInStatusFunc extends JsApiHandler {

    public SupplyCheckInStatusFunc(FilePreviewer bridge) {
        super(bridge, "wwapp.attendance.onSupplyCheckInApplyStatusChanged");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        ResourceUtil.getEventCenter().publish("event_topic_attendance", 7, 0, 0, null);
        return RESULT_OK;
    }
}
