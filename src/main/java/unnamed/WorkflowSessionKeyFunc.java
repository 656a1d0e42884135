/*
 * Serves the page call workflow.getWorkflowSessionKey. It asks the workflow service for an
 * approval session and answers the page through its callback id once the service replies. On
 * success the reply holds RESULT_OK and the key; on failure it holds the call's name with ":fail".
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.foundation.callback.IGetApprovalSessionCallback;
import com.tencent.wework.foundation.logic.WorkflowApplyService;

import java.util.HashMap;
import java.util.Map;

/** Private page call workflow.getWorkflowSessionKey: the session key of the approval pages. */
public class WorkflowSessionKeyFunc extends JsApiHandler {

    public WorkflowSessionKeyFunc() {
        super(null, "workflow.getWorkflowSessionKey");
    }

    @Override
    public Map<String, Object> run3rdapi(final JSCallback host, final String callbackId, Bundle args) {
        // The answer arrives later in onResult, so the call itself returns null right away.
        WorkflowApplyService.getService().GetApprovalSessionReq(true, new IGetApprovalSessionCallback() {
            @Override
            public void onResult(boolean success, String sessionKey) {
                Map<String, Object> result = new HashMap<>();
                if (success) {
                    result.putAll(RESULT_OK);
                    result.put("sessionkey", sessionKey);
                } else {
                    result.put("errMsg", name + ":fail");
                }
                // Without a host the result is dropped.
                if (host != null) {
                    host.invokeCallback(callbackId, result, null);
                }
            }
        });
        return null;
    }
}
