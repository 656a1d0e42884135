package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * The doc preview page's call for the doc it shows: answers with whether the user created it, its
 * id, share code and type.
 */
public class TcntDocWebJsBridge extends JsApiHandler {

    private final boolean creator;
    private final String docId;
    private final String shareCode;
    private final int docType;

    public TcntDocWebJsBridge(FilePreviewer bridge, boolean creator, String docId, String shareCode, int docType) {
        super(bridge, "getTcntDocInfo");
        this.creator = creator;
        this.docId = docId;
        this.shareCode = shareCode;
        this.docType = docType;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Map<String, Object> result = new HashMap<>(RESULT_OK);
        result.put("isCreator", creator);
        result.put("docId", docId);
        result.put("shareCode", shareCode);
        result.put("docType", docType);
        return result;
    }
}
