/*
 * Hands the sticker at localPath to ShareManager.shareImage, which sends it to WeChat as an
 * Android image share and answers on the main thread; the listener turns that code into the page's
 * reply. run3rdapi returns null at once, so the page hears back only through host.invokeCallback
 * once ShareManager answers.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Page call wwapp.shareEmoticon: shares the sticker picture at args "localPath" to WeChat; the
 * answer tells whether the share went out.
 */
public class ShareEmoticonJsApi extends JsApiHandler {

    private final Activity activity;

    public ShareEmoticonJsApi(Activity activity) {
        super(null, "wwapp.shareEmoticon");
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(final JSCallback host, final String callbackId, Bundle args) {
        // A missing localPath becomes "", which ShareManager answers with RESP_FAILED and "no
        // file", so the page still gets a fail reply.
        ShareManager.getInstance().shareImage(activity, args.getString("localPath", ""), "", "", false,
                new ShareManager.WxSdkRespListener() {
                    @Override
                    public void onWxSdkRespCallback(int code, String msg) {
                        Map<String, Object> result = new HashMap<>();
                        if (code == ShareManager.RESP_OK) {
                            result.putAll(RESULT_OK);
                        } else {
                            // For example, with WeChat absent errMsg reads name + ":fail WeChat
                            // not installed".
                            result.put("errMsg", name + ":fail " + msg);
                        }
                        if (host != null) {
                            host.invokeCallback(callbackId, result, null);
                        }
                    }
                });
        return null;
    }
}
