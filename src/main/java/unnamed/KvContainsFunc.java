package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Page call kv.contains: whether the page has stored a value under args "key". */
public class KvContainsFunc extends JsApiHandler {

    public KvContainsFunc() {
        super(null, "kv.contains");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Map<String, Object> result = new HashMap<>(RESULT_OK);
        result.put("contains", KvStore.contains(KvStore.PAGE_PREFIX, args.getString("key")));
        return result;
    }
}
