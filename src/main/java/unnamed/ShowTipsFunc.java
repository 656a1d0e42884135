package unnamed;

import android.os.Bundle;

import java.util.Map;

/** Private page call utility.showTips: shows args "tips" as a toast. */
public class ShowTipsFunc extends JsApiHandler {

    public ShowTipsFunc() {
        super(null, "utility.showTips");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        ToastUtil.show(args.getString("tips", ""), 0);
        return RESULT_OK;
    }
}
