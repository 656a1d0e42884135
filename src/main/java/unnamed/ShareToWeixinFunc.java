package unnamed;

import android.os.Bundle;

import java.util.Map;

/**
 * Private page call utility.shareToWeixin: shares args title, desc and link to WeChat (to moments
 * when args "scene" is 1). The call is answered when the screen comes back from WeChat.
 */
public class ShareToWeixinFunc extends JsApiHandler {

    public ShareToWeixinFunc() {
        super(null, "utility.shareToWeixin");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        run(host instanceof FilePreviewer ? (FilePreviewer) host : null, callbackId, args);
        return null;
    }

    public void run(FilePreviewer bridge, String callbackId, Bundle data) {
        Bundle args = data != null ? data : new Bundle();
        ShareManager.getInstance().shareLink(args.getString("link", ""), args.getString("title", ""),
                args.getString("desc", ""), null, args.getInt("scene", 0) == 1, null);
    }
}
