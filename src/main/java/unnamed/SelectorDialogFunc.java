package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Page calls wwapp.showListDialog and wwapp.showMultipleSelectorListDialog: a list of args
 * "items" with the title "title"; args "multiple" lets several be ticked (then OK answers the
 * ticked "indexes"), otherwise a tap answers its "index". Closing answers errMsg ":cancel".
 */
public class SelectorDialogFunc extends JsApiHandler {

    private final Activity activity;

    public SelectorDialogFunc(FilePreviewer bridge, Activity activity) {
        super(bridge, "wwapp.showListDialog");
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(final JSCallback host, final String callbackId, Bundle args) {
        String[] items = args.getStringArray("items");
        if (items == null) {
            items = new String[0];
        }
        AlertDialog.Builder b = new AlertDialog.Builder(activity).setTitle(args.getString("title"));
        if (args.getBoolean("multiple", false)) {
            final boolean[] checked = new boolean[items.length];
            b.setMultiChoiceItems(items, checked, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    checked[which] = isChecked;
                }
            }).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    List<Integer> indexes = new ArrayList<>();
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            indexes.add(i);
                        }
                    }
                    Map<String, Object> result = new HashMap<>(RESULT_OK);
                    result.put("indexes", indexes);
                    reply(host, callbackId, result);
                }
            });
        } else {
            b.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Map<String, Object> result = new HashMap<>(RESULT_OK);
                    result.put("index", which);
                    reply(host, callbackId, result);
                }
            });
        }
        b.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Map<String, Object> result = new HashMap<>();
                result.put("errMsg", name + ":cancel");
                reply(host, callbackId, result);
            }
        }).show();
        return null;
    }

    private static void reply(JSCallback host, String callbackId, Map<String, Object> result) {
        if (host != null) {
            host.invokeCallback(callbackId, result, null);
        }
    }
}
