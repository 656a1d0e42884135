/*
 * Answers the page's shareToExternalApp call by building a plain-text send intent and starting the
 * system chooser from the host view's context. It returns a fail result instead when no host view
 * is available.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/** Page call shareToExternalApp: offers args title, desc and link to the apps that share text. */
public class ShareApi extends JsApiHandler {

    public ShareApi(FilePreviewer bridge) {
        super(bridge, "shareToExternalApp");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        // Without a host view there is no context to start the chooser, so the answer is
        // "<name>:fail".
        Context context = host != null && host.getHostView() != null ? host.getHostView().getContext() : null;
        if (context == null) {
            Map<String, Object> fail = new HashMap<>();
            fail.put("errMsg", name + ":fail");
            return fail;
        }
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"title", "desc", "link"}) {
            String part = args.getString(key);
            if (!TextUtils.isEmpty(part)) {
                // Non-empty parts are joined by newlines, so title "A", no desc and link "u" give
                // "A\nu".
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, args.getString("title", ""));
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        Intent chooser = Intent.createChooser(send, args.getString("title", ""));
        // Starting an activity from a context that isn't an activity needs the new-task flag.
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
        return RESULT_OK;
    }
}
