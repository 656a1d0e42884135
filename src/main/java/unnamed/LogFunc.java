package unnamed;

import android.os.Bundle;

import java.util.Map;

/** Private page call utility.log: writes args "msg" to the app log at args "level" (d, i, w or e). */
public class LogFunc extends JsApiHandler {

    private static final String TAG = "JsLog";

    public LogFunc() {
        super(null, "utility.log");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        String level = args.getString("level", "i");
        String msg = args.getString("msg", "");
        if ("e".equals(level)) {
            Logger.e(TAG, msg);
        } else if ("w".equals(level)) {
            Logger.w(TAG, msg);
        } else if ("d".equals(level)) {
            Logger.d(TAG, msg);
        } else {
            Logger.i(TAG, msg);
        }
        return RESULT_OK;
    }
}
