/*
 * Answers the page call from the login service's asynchronous ticket exchange rather than from
 * run3rdapi's return value. The callback builds the reply and sends it through host under the
 * call's callbackId. On success the reply is RESULT_OK plus st and vid; otherwise it is only
 * errMsg.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.foundation.callback.IExchangeStCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.login.api.IAccount;

import java.util.HashMap;
import java.util.Map;

/**
 * Page call that exchanges the login for a service ticket: answers "st" and the user's "vid",
 * or fails with the error code.
 */
public class ExchangeStJsApi extends JsApiHandler {

    public ExchangeStJsApi(FilePreviewer bridge, String name) {
        super(bridge, name);
    }

    @Override
    public Map<String, Object> run3rdapi(final JSCallback host, final String callbackId, Bundle args) {
        // The call chain assumes a current profile exists; ExchangeSt returns at once and onResult
        // runs later.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService()
                .ExchangeSt(new IExchangeStCallback() {
                    @Override
                    public void onResult(int errorCode, WwLoginKeys.LoginKeys keys, Common.UserInfo userInfo) {
                        Map<String, Object> result = new HashMap<>();
                        // A zero code with null keys counts as a failure and is answered as fail
                        // 0.
                        if (errorCode == 0 && keys != null) {
                            result.putAll(RESULT_OK);
                            result.put("st", StringUtil.fromBytes(keys.st));
                            result.put("vid", String.valueOf(IAccount.get().getCurrentVid()));
                        } else {
                            // For a handler named n and error code 5, errMsg is "n:fail 5".
                            result.put("errMsg", name + ":fail " + errorCode);
                        }
                        host.invokeCallback(callbackId, result, null);
                    }
                });
        // Returns null; the page gets its answer only through invokeCallback above.
        return null;
    }
}
