package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * A page call of one page's JS bridge (FilePreviewer): run does the work, the notify methods
 * answer the pending call with errMsg "NAME:ok", "NAME:fail ..." or "NAME:cancel".
 */
public abstract class BaseJsFunc extends JsApiHandler {

    /** The bridge of the page this call belongs to. */
    protected FilePreviewer api;

    public BaseJsFunc(FilePreviewer host, String name) {
        super(host, name);
        this.api = host;
    }

    public abstract void run(FilePreviewer host, String callbackId, Bundle args);

    @Override
    public void run(JSCallback host, String callbackId, Bundle args) {
        if (host instanceof FilePreviewer) {
            api = (FilePreviewer) host;
            this.host = host;
        }
        run(api, callbackId, args != null ? args : new Bundle());
    }

    /** Logs that the page called this API. */
    protected void report() {
        Logger.i("BaseJsFunc", "report", name);
    }

    /** values are sent along with errMsg; null sends errMsg alone. */
    public void notifySuccess(String callbackId, Map<String, ?> values) {
        answer(callbackId, name + ":ok", values);
    }

    public void notifyFail(String callbackId) {
        answer(callbackId, name + ":fail", null);
    }

    public void notifyFail(String callbackId, String reason) {
        answer(callbackId, reason == null ? name + ":fail" : name + ":fail " + reason, null);
    }

    public void notifyCancel(String callbackId) {
        answer(callbackId, name + ":cancel", null);
    }

    private void answer(String callbackId, String errMsg, Map<String, ?> values) {
        JSCallback to = host != null ? host : api;
        if (to == null) {
            Logger.w("BaseJsFunc", "answer after detach", name, errMsg);
            return;
        }
        Map<String, Object> result = new HashMap<>();
        if (values != null) {
            result.putAll(values);
        }
        result.put("errMsg", errMsg);
        to.invokeCallback(callbackId, result, null);
    }

    @Override
    public void detach() {
        super.detach();
        api = null;
    }
}
