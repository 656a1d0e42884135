package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/** Private page call kv.set: stores args "value" under args "key" for pages (no value removes it). */
public class KvSetFunc extends JsApiHandler {

    public KvSetFunc(FilePreviewer bridge) {
        super(bridge, "kv.set");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        String key = args.getString("key");
        if (TextUtils.isEmpty(key)) {
            Map<String, Object> result = new HashMap<>();
            result.put("errMsg", name + ":fail");
            return result;
        }
        KvStore.put(KvStore.PAGE_PREFIX, key, args.getString("value"));
        return RESULT_OK;
    }
}
