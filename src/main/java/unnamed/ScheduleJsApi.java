package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Page call attendanceSchedule: tells the schedule page which rule group it shows and whether it may edit. */
public class ScheduleJsApi extends JsApiHandler {

    private final int groupId;
    private final boolean isEdit;

    public ScheduleJsApi(FilePreviewer bridge, int groupId, boolean isEdit) {
        super(bridge, "attendanceSchedule");
        this.groupId = groupId;
        this.isEdit = isEdit;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Map<String, Object> result = new HashMap<>(RESULT_OK);
        result.put("groupId", groupId);
        result.put("isEdit", isEdit);
        return result;
    }
}
