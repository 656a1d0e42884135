package unnamed;

import android.os.Bundle;

import java.util.Map;

/** Page call kv.clear: removes every value that pages have stored. */
public class KvClearFunc extends JsApiHandler {

    public KvClearFunc() {
        super(null, "kv.clear");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        KvStore.clear(KvStore.PAGE_PREFIX);
        return RESULT_OK;
    }
}
