/*
 * Puts the string under the args key "data" on the system clipboard as plain text. It answers the
 * page with RESULT_OK, or with an errMsg of the call name plus ":fail" when no clipboard service
 * can be reached.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Page call setClipboardData: puts the text args "data" on the clipboard. */
public class ClipboardApi extends JsApiHandler {

    public ClipboardApi(FilePreviewer bridge) {
        super(bridge, "setClipboardData");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Context context = ResourceUtil.getAppContext();
        ClipboardManager clipboard = context != null ? (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE) : null;
        // With no app context or no clipboard service, this fails before args is read.
        if (clipboard == null) {
            Map<String, Object> result = new HashMap<>();
            result.put("errMsg", name + ":fail");
            return result;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("", args.getString("data", "")));
        return RESULT_OK;
    }
}
