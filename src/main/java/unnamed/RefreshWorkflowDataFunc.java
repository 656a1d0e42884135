package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.wework.foundation.logic.WorkflowApplyService;

import java.util.Map;

/**
 * Private page call workflow.refreshWorkflowData: the page changed approval data, so the app
 * fetches the expense and leave data again (observers of the workflow service hear of it).
 */
public class RefreshWorkflowDataFunc extends JsApiHandler {

    public RefreshWorkflowDataFunc(Activity activity) {
        super(null, "workflow.refreshWorkflowData");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        WorkflowApplyService service = WorkflowApplyService.getService();
        service.GetAllExpensesInfo();
        service.GetAllLeaveInfo();
        return RESULT_OK;
    }
}
