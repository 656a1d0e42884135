/*
 * Shows a list dialog for the page and sends its answer later through the host callback, at most
 * once per dialog. A tapped item answers with the ok result plus its index, while backing out
 * answers with only a cancel error message.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Private page call utility.showActionMenu: a menu of the args "items"; the answer's "index" is
 * the item tapped, or errMsg ":cancel".
 */
public class ShowActionMenuFunc extends JsApiHandler {

    private final Activity activity;

    public ShowActionMenuFunc(Activity activity) {
        super(null, "utility.showActionMenu");
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(final JSCallback host, final String callbackId, Bundle args) {
        // A missing items array becomes an empty list, so the dialog still opens and can only be
        // cancelled.
        String[] items = args.getStringArray("items");
        new AlertDialog.Builder(activity)
                .setTitle(args.getString("title"))
                .setItems(items != null ? items : new String[0], new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Copied from RESULT_OK so the shared map itself stays unchanged; a tap on
                        // the third item gives index 2.
                        Map<String, Object> result = new HashMap<>(RESULT_OK);
                        result.put("index", which);
                        reply(host, callbackId, result);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Map<String, Object> result = new HashMap<>();
                        // Built without RESULT_OK, so the cancel answer carries only errMsg.
                        result.put("errMsg", name + ":cancel");
                        reply(host, callbackId, result);
                    }
                })
                .show();
        return null;
    }

    private static void reply(JSCallback host, String callbackId, Map<String, Object> result) {
        if (host != null) {
            host.invokeCallback(callbackId, result, null);
        }
    }
}
