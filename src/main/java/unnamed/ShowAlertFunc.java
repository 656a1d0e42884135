/*
 * Shows a confirm dialog for the page and answers through the host callback when it closes. The
 * confirm button answers true, while the optional cancel button or backing out answers false. Each
 * answer is a copy of RESULT_OK with confirm set, so even a cancel is reported as success.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Page call wwapp.showAlert: a dialog with args "title", "content" and the buttons "confirmText"
 * and, when given, "cancelText"; the answer's "confirm" tells which was tapped.
 */
public class ShowAlertFunc extends JsApiHandler {

    private final Activity activity;

    public ShowAlertFunc(JSCallback bridge, Activity activity) {
        super(bridge, "wwapp.showAlert");
        this.activity = activity;
    }

    /** Shows the dialog; the answer goes to the page when it closes. */
    @Override
    public void run(final JSCallback host, final String callbackId, Bundle args) {
        // With no confirmText, the confirm button shows the platform's OK text.
        AlertDialog.Builder b = new AlertDialog.Builder(activity)
                .setTitle(args.getString("title"))
                .setMessage(args.getString("content"))
                .setPositiveButton(args.getString("confirmText", activity.getString(android.R.string.ok)),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                answer(host, callbackId, true);
                            }
                        })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Back or an outside tap cancels the dialog and answers false. Button taps
                        // only dismiss it, so this does not fire after them and the page gets one
                        // answer.
                        answer(host, callbackId, false);
                    }
                });
        // The cancel button is added only when cancelText is given; an empty string still adds a
        // button with no text.
        String cancel = args.getString("cancelText");
        if (cancel != null) {
            b.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    answer(host, callbackId, false);
                }
            });
        }
        b.show();
    }

    private void answer(JSCallback host, String callbackId, boolean confirm) {
        Map<String, Object> result = new HashMap<>(RESULT_OK);
        result.put("confirm", confirm);
        if (host != null) {
            host.invokeCallback(callbackId, result, null);
        }
    }
}
