package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Page call uploadVoice: uploads the recording args "localId" (see VoiceJsApis) to the file server
 * and answers with its "serverId"; the upload's failure is answered as ":fail".
 */
public class UploadVoiceJsApi extends JsApiHandler {

    private final Activity activity;

    public UploadVoiceJsApi(FilePreviewer bridge, String name, Activity activity) {
        super(bridge, name);
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(final JSCallback host, final String callbackId, Bundle args) {
        String path = VoiceJsApis.pathOf(args.getString("localId", ""));
        UploadManager.getInstance().upload(UploadManager.getUploadScene(14), path, new UploadManager.FileUploadListener() {
            @Override
            public void onProgressChanged(int progress, int total) {
            }

            @Override
            public void onUploadCompleted(int errorCode, String fileId, String aesKey, String md5) {
                Map<String, Object> result = new HashMap<>();
                if (errorCode == 0) {
                    result.putAll(RESULT_OK);
                    result.put("serverId", fileId);
                } else {
                    result.put("errMsg", name + ":fail");
                }
                if (host != null) {
                    host.invokeCallback(callbackId, result, null);
                }
            }
        });
        return null;
    }
}
