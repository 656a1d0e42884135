/*
 * Turns the page's arguments into a request to open a colleague's profile on the handler's own
 * screen. The scene type and scene id default to 0 when absent, and the page gets RESULT_OK as
 * soon as the screen is asked to open.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.wework.contact.controller.ContactDetailActivity;

import java.util.HashMap;
import java.util.Map;

/** Page call wwapp.openContactProfile: opens the profile of the colleague args "vid". */
public class OpenContactProfileFunc extends JsApiHandler {

    private final Activity activity;

    public OpenContactProfileFunc(FilePreviewer bridge, Activity activity) {
        super(bridge, "wwapp.openContactProfile");
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        long vid = ResourceInterceptor.getLong(args, "vid", 0L);
        // A zero id, which is also what a missing "vid" defaults to, means no colleague: the page
        // gets name + ":fail" and nothing opens.
        if (vid == 0L) {
            Map<String, Object> result = new HashMap<>();
            result.put("errMsg", name + ":fail");
            return result;
        }
        ContactDetailActivity.openUserProfileByScene(activity, ResourceInterceptor.getInteger(args, "sceneType", 0),
                ResourceInterceptor.getInteger(args, "sceneId", 0), vid);
        return RESULT_OK;
    }
}
