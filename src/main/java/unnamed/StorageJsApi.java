package unnamed;

import android.os.Bundle;

import java.util.Map;

/** Page call setStorage: keeps args "value" under args "key" for the pages (see StorageApi). */
public class StorageJsApi extends JsApiHandler {

    public StorageJsApi(FilePreviewer bridge) {
        super(bridge, "setStorage");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        KvStore.put(KvStore.PAGE_PREFIX, args.getString("key", ""), args.getString("value", ""));
        return RESULT_OK;
    }
}
