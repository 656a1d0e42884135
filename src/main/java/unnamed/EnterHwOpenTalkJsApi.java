/*
 * Answers the page later rather than from run3rdapi. The call resolves the Activity behind the
 * host's view, hands the args to the voip module's enterOpenTalk, and reports through the host's
 * invokeCallback once the returned promise is done or fails.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tencent.wework.voip.api.IVoip;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Page call enterHWOpenTalk: joins the hardware open talk args "openTalkId" with its sign args
 * "sign"; answers once the talk was entered or failed.
 */
public class EnterHwOpenTalkJsApi extends JsApiHandler {

    public EnterHwOpenTalkJsApi(FilePreviewer bridge) {
        super(bridge, "enterHWOpenTalk");
    }

    @Override
    public Map<String, Object> run3rdapi(final JSCallback host, final String callbackId, Bundle args) {
        View view = host.getHostView();
        Context context = view != null ? view.getContext() : null;
        // instanceof is also false for a null context, so a missing view or a non-Activity context
        // fails at once with "no page", returned directly.
        if (!(context instanceof Activity)) {
            return fail("no page");
        }
        // Args that are missing default to empty strings and are still passed on.
        IVoip.get().enterOpenTalk((Activity) context, args.getString("sign", ""), args.getString("openTalkId", ""))
                .done(new DoneCallback<Void>() {
                    @Override
                    public void onDone(Void result) {
                        host.invokeCallback(callbackId, RESULT_OK, null);
                    }
                })
                .fail(new FailCallback<String>() {
                    @Override
                    public void onFail(String reason) {
                        host.invokeCallback(callbackId, fail(reason), null);
                    }
                });
        // Null leaves the answer to the done or fail callback above.
        return null;
    }

    private Map<String, Object> fail(String reason) {
        Map<String, Object> result = new HashMap<>();
        // The errMsg is the handler's name, then ":fail ", then the reason.
        result.put("errMsg", name + ":fail " + reason);
        return result;
    }
}
