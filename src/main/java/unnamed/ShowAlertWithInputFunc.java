/*
 * Shows a dialog with one text field for the page and sends its answer later through the host
 * callback. OK answers with the ok result plus the field's text. Every way out without OK ends in
 * the same cancel answer, which carries only an errMsg.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

/**
 * Private page call utility.showAlertWithInputFiled: a dialog with args "title", a text field
 * (hint "placeholder", start text "text") and OK/cancel; the answer has the typed "text", or
 * errMsg ":cancel".
 */
public class ShowAlertWithInputFunc extends JsApiHandler {

    private final Activity activity;

    public ShowAlertWithInputFunc(Activity activity) {
        super(null, "utility.showAlertWithInputFiled");
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(final JSCallback host, final String callbackId, Bundle args) {
        // Kept final so the OK listener reads the field when tapped, giving the text as edited
        // then, not as first set.
        final EditText input = new EditText(activity);
        // A missing placeholder or text gives an empty hint and an empty field.
        input.setHint(args.getString("placeholder", ""));
        input.setText(args.getString("text", ""));
        new AlertDialog.Builder(activity)
                .setTitle(args.getString("title"))
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, Object> result = new HashMap<>(RESULT_OK);
                        result.put("text", input.getText().toString());
                        reply(host, callbackId, result);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Turns the cancel button into a cancel of the dialog, so onCancel sends
                        // the answer. A plain button tap only dismisses the dialog, and without
                        // this line the page would get no answer.
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Map<String, Object> result = new HashMap<>();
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
