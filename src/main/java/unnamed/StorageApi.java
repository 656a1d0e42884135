package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Page call getStorage: the value a page kept under args "key" (setStorage); "" when none. */
public class StorageApi extends JsApiHandler {

    public StorageApi(FilePreviewer bridge) {
        super(bridge, "getStorage");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        String value = KvStore.get(KvStore.PAGE_PREFIX, args.getString("key", ""));
        Map<String, Object> result = new HashMap<>(RESULT_OK);
        result.put("value", value != null ? value : "");
        return result;
    }
}
